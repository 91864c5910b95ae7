/*
 * Represents a newborn stored in the sim_neonato table and converts it to ContentValues and back
 * from a Cursor. The birth date is kept as text and becomes a Date, a locale-formatted string or
 * an age string by parsing it with UtilSIM.formatoyyyyMMdd. Sex and blood type are ints used as
 * indexes into lists from RegistraNeonatoActivity. Static methods open a Conexion to load a
 * record, and seleccionaNeonatoUpdate rewrites the activo flag of every row it loads so that only
 * the chosen id is marked 1.
 */
package sim.salud.miVacuna.modelo;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import sim.salud.miVacuna.RegistraNeonatoActivity;
import sim.salud.miVacuna.db.Conexion;

public class SimNeonato implements InterfaceObjetoSim, Serializable {
    private int simNeonatoId = 0;
    private String nombre;
    /**
     * Kept as text; every date helper parses it with UtilSIM.formatoyyyyMMdd, so a value in any
     * other pattern makes them return null or an empty string.
     */
    private String fechaNac;
    /**
     * Used as an index into the list from RegistraNeonatoActivity.getSexo, so it must lie within
     * that list's range.
     */
    private int sexo;
    private double altura;
    private double peso;
    /**
     * Used as an index into RegistraNeonatoActivity.getTipoSangre, under the same range rule as
     * sexo.
     */
    private int simTipoSangreId;
    /**
     * 1 marks the selected newborn; seleccionaNeonatoUpdate sets it to 0 on the others.
     */
    private int activo = 1;
    private String nombreImagen;
    private String alergia;

    @Override
    public ContentValues getMapperContentValues() {

        // Keys must match the names read in getListaObjetoSIM; altura and peso go in as doubles,
        // and fechaNac as its raw text.
        ContentValues cv = new ContentValues();
        cv.put("sim_neonato_id", simNeonatoId);
        cv.put("nombre", nombre);
        cv.put("fecha_nac", fechaNac);
        cv.put("sexo", sexo);
        cv.put("altura", altura);
        cv.put("peso", peso);
        cv.put("sim_tipo_sangre_id", simTipoSangreId);
        cv.put("activo", activo);
        cv.put("nombre_imagen", nombreImagen);
        cv.put("alergia", alergia);
        return cv;
    }

    @Override
    public List<Object> getListaObjetoSIM(Cursor cursor) {
        List<Object> lobjeto = new ArrayList<Object>();
        if (cursor != null) {
            if (cursor.getCount() > 0) {
                // One pass per row, each advancing the cursor before reading, so the cursor must
                // still sit before its first row.
                for (int i = 0; i < cursor.getCount(); i++) {
                    SimNeonato neonato = new SimNeonato();
                    cursor.moveToNext();
                    neonato.setSimNeonatoId(cursor.getInt(cursor.getColumnIndex("sim_neonato_id")));
                    neonato.setNombre(cursor.getString(cursor.getColumnIndex("nombre")));
                    neonato.setFechaNac(cursor.getString(cursor.getColumnIndex("fecha_nac")));
                    neonato.setSexo(cursor.getInt(cursor.getColumnIndex("sexo")));
                    neonato.setAltura(cursor.getDouble(cursor.getColumnIndex("altura")));
                    neonato.setPeso(cursor.getDouble(cursor.getColumnIndex("peso")));
                    neonato.setSimTipoSangreId(cursor.getInt(cursor.getColumnIndex("sim_tipo_sangre_id")));
                    neonato.setActivo(cursor.getInt(cursor.getColumnIndex("activo")));
                    neonato.setNombreImagen(cursor.getString(cursor.getColumnIndex("nombre_imagen")));
                    neonato.setAlergia(cursor.getString(cursor.getColumnIndex("alergia")));
                    lobjeto.add(neonato);
                }
            }
        }
        // The cursor is closed here and cannot be reused by the caller.
        cursor.close();
        return lobjeto;
    }


    /**
     * Parses fecha_nac and hands the date, fecha_ini and the three unit labels to
     * CalculaEdad.getEdad, which builds the text. A parse failure only prints the stack trace and
     * returns the empty string.
     */
    public static String getEdadCadena(String textoAnios,
                                             String textoMeses,
                                             String textoDias,
                                             String fecha_nac,
                                             Date fecha_ini) {
        String edad = "";
        SimpleDateFormat sdFormatter = new SimpleDateFormat(UtilSIM.formatoyyyyMMdd);
        try {
            Date date = sdFormatter.parse(fecha_nac);
            edad = CalculaEdad.getEdad(date, fecha_ini, textoAnios, textoMeses, textoDias);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return edad;
    }

    public String getFechaNacDD_MM_YYYY() {
        String fecha_formateada = null;
        // Output follows the device locale's medium date style, not a fixed day-month-year layout,
        // so the text differs between locales; null is returned if fechaNac does not parse.
        DateFormat df = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault());
        SimpleDateFormat sdFormatter = new SimpleDateFormat(UtilSIM.formatoyyyyMMdd);
        try {
            Date date = sdFormatter.parse(fechaNac);
            fecha_formateada = df.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return fecha_formateada;
    }

    /**
     * Only parses fechaNac into a Date, without any formatting; it is null when parsing fails, so
     * callers must check it.
     */
    public Date getDateFechaNacDD_MM_YYYY() {
        Date dateFecha = null;
        SimpleDateFormat sdFormatter = new SimpleDateFormat(UtilSIM.formatoyyyyMMdd);
        try {
            dateFecha = sdFormatter.parse(fechaNac);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return dateFecha;
    }

    public static String getSexoCadena(Resources rs, int sexoId) {
        // sexoId is used directly as a list position, so 1 returns the second entry; a value
        // outside the list throws IndexOutOfBoundsException.
        List<String> sexo = RegistraNeonatoActivity.getSexo(rs);
        return sexo.get(sexoId);
    }

    public String getTipoSangreCadena() {
        // The same index lookup as getSexoCadena, using this object's simTipoSangreId.
        List<String> tipoSangre = RegistraNeonatoActivity.getTipoSangre();
        return tipoSangre.get(simTipoSangreId);
    }

    public int getActivo() {
        return activo;
    }

    public void setActivo(int activo) {
        this.activo = activo;
    }

    public String getFechaNac() {
        return fechaNac;
    }

    public void setFechaNac(String fechaNac) {
        this.fechaNac = fechaNac;
    }

    public String getNombre() {
        return nombre;
    }

    public void setNombre(String nombre) {
        this.nombre = nombre;
    }

    public int getSexo() {
        return sexo;
    }

    public void setSexo(int sexo) {
        this.sexo = sexo;
    }

    public int getSimNeonatoId() {
        return simNeonatoId;
    }

    public void setSimNeonatoId(int simNeonatoId) {
        this.simNeonatoId = simNeonatoId;
    }

    public int getSimTipoSangreId() {
        return simTipoSangreId;
    }

    public void setSimTipoSangreId(int simTipoSangreId) {
        this.simTipoSangreId = simTipoSangreId;
    }

    public String getNombreImagen() {
        return nombreImagen;
    }

    public void setNombreImagen(String nombreImagen) {
        this.nombreImagen = nombreImagen;
    }

    public static SimNeonato getSimNeonato(Context ctx) {
        Conexion mysim = new Conexion(ctx);
        List<SimNeonato> lobjeto;
        SimNeonato objResult = null;
        // Returns the first row the query yields, or null, and closes the connection in both
        // cases.
        lobjeto = (List) mysim.getListaRegistro("sim_neonato", new SimNeonato(), "-1", "1");
        if (lobjeto.size() > 0) {
            objResult = lobjeto.get(0);
        }
        mysim.closeDB();
        return objResult;
    }

    public static SimNeonato getSimNeonato(Context ctx, int simNeonatoId) {
        Conexion mysim = new Conexion(ctx);
        List<SimNeonato> lobjeto;
        SimNeonato objResult = null;
        // The id goes in as decimal text, and only the first match is kept.
        lobjeto = (List) mysim.getListaRegistro("sim_neonato", new SimNeonato(), simNeonatoId + "", "1");
        if (lobjeto.size() > 0) {
            objResult = lobjeto.get(0);
        }
        mysim.closeDB();
        return objResult;
    }

    /**
     * Loads rows, sets activo to 1 on the row whose id equals simNeonatoId and to 0 on every
     * other, and writes each one back keyed by its own id. For rows 3, 5 and 7 with simNeonatoId
     * 5, row 5 ends with 1 and rows 3 and 7 with 0; an id not among them leaves all of them at 0.
     */
    public static void seleccionaNeonatoUpdate(Context ctx, int simNeonatoId) {
        Conexion mysim = new Conexion(ctx);
        List<SimNeonato> lobjeto;
        lobjeto = (List<SimNeonato>) mysim.getListaRegistro("sim_neonato", new SimNeonato(), "-1", null);
        for (SimNeonato neonato : lobjeto) {
            if (neonato.getSimNeonatoId() != simNeonatoId) {
                neonato.setActivo(0);
            } else {
                neonato.setActivo(1);
            }
            // Every loaded row is written, including those whose flag did not change, so the
            // number of updates equals the number of rows loaded.
            mysim.updateRegistroSIM("sim_neonato", neonato, neonato.getSimNeonatoId() + "");
        }
    }

    public String getAlergia() {
        return alergia;
    }

    public void setAlergia(String alergia) {
        this.alergia = alergia;
    }

    public double getAltura() {
        return altura;
    }

    public void setAltura(double altura) {
        this.altura = altura;
    }

    public double getPeso() {
        return peso;
    }

    public void setPeso(double peso) {
        this.peso = peso;
    }
}
