/*
 * Plain record for one notification, holding title, date and description strings. It is built
 * through the constructor or the setters and displayed by NotiAdapter.
 */
package dfit.rs.varvadhuparichaysamelan;

public class Noti
{
    String titl,dte,des;

    public Noti() {
    }

    public Noti(String titl, String dte, String des) {
        this.titl = titl;
        this.dte = dte;
        this.des = des;
    }

    public String getTitl() {
        return titl;
    }

    public void setTitl(String titl) {
        this.titl = titl;
    }

    public String getDte() {
        return dte;
    }

    public void setDte(String dte) {
        this.dte = dte;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }
}
