package dfit.rs.varvadhuparichaysamelan;

/**
 * One id/title pair of a Registration spinner, as the server's lists give it.
 */
public class Spi {
    int id;
    String titl;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitl() {
        return titl;
    }

    public void setTitl(String titl) {
        this.titl = titl;
    }
}
