/*
 * Holds one row of the biodata grid. Lstbio in Biodata fills each field from one JSON object
 * through the setters, and BioAdapter reads the fields back through the getters to bind a cell.
 * Every value is kept as the server sent it, except mstus, which is trimmed before it is set.
 */
package dfit.rs.varvadhuparichaysamelan;

public class Bio {
    int id;
    String img;
    String unm;
    String age;
    String sernm;
    String mstus;
    /**
     * BioAdapter calls equalsIgnoreCase on this value, so it must not be null; only "NO" in any
     * case selects the nfav button, and any other value, including "", selects fav.
     */
    String fval;
    public Bio() {
    }

    public Bio(int id, String img, String unm, String age, String sernm, String mstus,String fval) {
        this.id = id;
        this.img = img;

        this.unm = unm;

        this.age = age;

        this.sernm = sernm;

        this.mstus = mstus;

        this.fval = fval;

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

    public String getFval() {
        return fval;
    }

    public void setFval(String fval) {
        this.fval = fval;
    }
}
