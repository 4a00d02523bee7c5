package norbedor.maker.police.uniform.photoeditor.model;

/**
 * The backgrounds of the config server's background.json:
 * {"data": [{"name": ..., "thumb": url, "image": url}, ...]}.
 */
public class BackgroundList {

    /**
     * One entry of data; thumb and image hold URLs.
     */
    public static class Data {
        public String name;
        public String thumb;
        public String image;
    }
}
