/*
 * Holds one favourite entry as parsed by Lstfav in Favourite and shown by FavsAdapter: a profile
 * id, an image path appended to a fixed URL, and display strings.
 */
package dfit.rs.varvadhuparichaysamelan;

public class Favs {
    int id;
    String img,unm,sernm,age,mstus;

    public Favs() {
    }

    /**
     * The parameters run id, img, unm, age, sernm, mstus, which is not the order the fields are
     * declared in, so callers must follow this order.
     */
    public Favs(int id, String img, String unm, String age, String sernm, String mstus) {
        this.id = id;
        this.img = img;
        this.unm = unm;
        this.age = age;
        this.sernm = sernm;
        this.mstus = mstus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUnm() {
        return unm;
    }

    public void setUnm(String unm) {
        this.unm = unm;
    }

    /**
     * Holds whatever string was stored; Favourite stores the server's bdte value here unchanged.
     */
    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getSernm() {
        return sernm;
    }

    public void setSernm(String sernm) {
        this.sernm = sernm;
    }

    public String getMstus() {
        return mstus;
    }

    public void setMstus(String mstus) {
        this.mstus = mstus;
    }
}
