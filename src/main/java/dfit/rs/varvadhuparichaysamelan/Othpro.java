package dfit.rs.varvadhuparichaysamelan;

/**
 * One of a profile's other photos, by its image name.
 */
public class Othpro {
    String img;

    public Othpro(String img) {
        this.img = img;
    }

    public String getImg() {
        return img;
    }
}
