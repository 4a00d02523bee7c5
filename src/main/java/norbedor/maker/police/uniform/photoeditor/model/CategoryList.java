package norbedor.maker.police.uniform.photoeditor.model;

/**
 * The suit categories of the config server's category.json:
 * {"data": [{"id": ..., "name": ..., "thumb": url, "size": n}, ...]}.
 */
public class CategoryList {

    public static class Data {
        /**
         * Passed to the mask screen as the suit_type extra.
         */
        public String id;
        public String name;
        public String thumb;
        public int size;
    }
}
