package norbedor.maker.police.uniform.photoeditor.model;

/**
 * The stickers of the config server's sticker.json: {"data": [{"image": url}, ...]}.
 */
public class Sticker {

    public static class Data {
        /**
         * URL of the sticker image, loaded by Glide when tapped.
         */
        public String image;
    }
}
