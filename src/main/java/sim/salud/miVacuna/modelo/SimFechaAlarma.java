/*
 * Wraps an alarm time parsed from a yyyyMMddHHmm string in a Calendar and offers static helpers
 * that convert between Date and the yyyyMMddHHmm, yyyyMMdd, dd/MM/yyyy and dd/MM/yyyy HH:mm text
 * forms. The helpers share four static SimpleDateFormat instances that use the default locale and
 * time zone, and the setters replace two of them for every caller. Errors are printed and turned
 * into a null or empty result instead of being thrown.
 */
package sim.salud.miVacuna.modelo;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SimFechaAlarma {

    private Calendar calendario;
    public static SimpleDateFormat formatoyyyyMMddHHmm= new SimpleDateFormat("yyyyMMddHHmm");
    public static SimpleDateFormat formatoyyyyMMdd= new SimpleDateFormat("yyyyMMdd");
    public static SimpleDateFormat formato_dd_MM_yyyy_HH_mm= new SimpleDateFormat("dd/MM/yyyy HH:mm");
    public static SimpleDateFormat formatodd_MM_yyyy= new SimpleDateFormat("dd/MM/yyyy");

    /**
     * A null or unparsable fecha leaves calendario null, so getCalendario then returns null and
     * getTimeInMillis has no calendar to read.
     */
    public SimFechaAlarma(String fecha){
        Date date=getFecha_yyyyMMddHHmm(fecha);
        if(date!=null){
            calendario= Calendar.getInstance();
            calendario.setTime(date);
        }
    }
    /**
     * Parsing is lenient by default and ignores text after the pattern; null or unparsable input
     * is caught and gives null.
     */
    public static Date getFecha_yyyyMMddHHmm(String fechaString){
        Date fecha=null;
        try {
            fecha=formatoyyyyMMddHHmm.parse(fechaString);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return fecha;
    }
    public static String getFecha_yyyyMMdd(Date date){
        String fecha=null;
        try {
            fecha=formatoyyyyMMdd.format(date);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return fecha;
    }
    public static String getFecha_yyyyMMddHHmm(Date date){
        String fecha=null;
        try {
            fecha=formatoyyyyMMddHHmm.format(date);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return fecha;
    }
    public static String getFecha_dd_MM_yyyy(Date date){
        String fecha=null;
        try {
            fecha=formatodd_MM_yyyy.format(date);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return fecha;
    }
    public static Date getFechaDe_dd_MM_yyyy_HH_mm(String fechaString){
        Date fecha=null;
        try {
            fecha=formato_dd_MM_yyyy_HH_mm.parse(fechaString);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return fecha;
    }
    /**
     * Chains parse and format: a 12-digit yyyyMMddHHmm string comes back as dd/MM/yyyy HH:mm,
     * while an unparsable one reaches format as null, fails there and yields "".
     */
    public static String getFecha_dd_MM_yyyy_HH_mm(String fecha){
        String fechaS="";
        try {
            fechaS=getFecha_dd_MM_yyyy_HH_mm(getFecha_yyyyMMddHHmm(fecha));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return fechaS;
    }
    /**
     * Unlike the other formatting helpers, this one returns "" rather than null on failure.
     */
    public static String getFecha_dd_MM_yyyy_HH_mm(Date date){
        String  fechaS;
        try {
            fechaS=formato_dd_MM_yyyy_HH_mm.format(date);
        } catch (Exception ex) {
            fechaS="";
            ex.printStackTrace();
        }
        return fechaS;
    }
    /**
     * Epoch milliseconds of the parsed time; this needs the constructor to have parsed its string.
     */
    public long getTimeInMillis(){return calendario.getTimeInMillis();}

    public Calendar getCalendario() {
        return calendario;
    }

    public void setCalendario(Calendar calendario) {
        this.calendario = calendario;
    }

    public SimpleDateFormat getFormatoyyyyMMddHHmm() {
        return formatoyyyyMMddHHmm;
    }

    /**
     * The field is static, so the new formatter is used by every instance and by the static
     * helpers.
     */
    public void setFormatoyyyyMMddHHmm(SimpleDateFormat formatoyyyyMMddHHmm) {
        SimFechaAlarma.formatoyyyyMMddHHmm = formatoyyyyMMddHHmm;
    }

    public SimpleDateFormat getFormatoyyyy_MM_dd_HH_mm() {
        return formato_dd_MM_yyyy_HH_mm;
    }

    public void setFormatoyyyy_MM_dd_HH_mm(SimpleDateFormat formato_dd_MM_yyyy_HH_mm) {
        SimFechaAlarma.formato_dd_MM_yyyy_HH_mm = formato_dd_MM_yyyy_HH_mm;
    }
}
