package sim.salud.miVacuna.modelo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Date;

import sim.salud.miVacuna.RegistraNeonatoActivity;
import sim.salud.miVacuna.db.SqliteHelperSIM;

public class UtilSIM {
    public static final String formatoyyyyMMdd = "yyyyMMdd";
    public static final String formatodd_MM_yyyy = "dd/MM/yyyy";
    public static SimReceta simRecetaActual;

    public static int getIntCadena(String cadena) {
        try {
            return Integer.parseInt(cadena.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static float getFloatCadena(String cadena) {
        try {
            return Float.parseFloat(cadena.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static double getDoubleCadena(String cadena) {
        try {
            return Double.parseDouble(cadena.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static boolean esCadenaObligatoria(String cadena) {
        return cadena != null && cadena.trim().length() > 0;
    }

    public static boolean getDialogoObligatorio(Context context, View vista, String mensaje, String valor) {
        if (esCadenaObligatoria(valor))
            return true;
        new AlertDialog.Builder(context).setMessage(mensaje).setPositiveButton(android.R.string.ok, null).show();
        vista.requestFocus();
        return false;
    }

    private static String formatea(String formato, Date fecha) {
        return fecha == null ? null : new SimpleDateFormat(formato).format(fecha);
    }

    private static Date lee(String formato, String cadena) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(formato);
            sdf.setLenient(false);
            return sdf.parse(cadena);
        } catch (Exception e) {
            return null;
        }
    }

    public static int getFechaInt_yyyyMMdd(Date fecha) {
        return fecha == null ? 0 : getIntCadena(formatea(formatoyyyyMMdd, fecha));
    }

    public static Date getFechaDeCadena(String cadena) {
        return lee(formatoyyyyMMdd, cadena);
    }

    public static String getFechaCadenaNuevoFormatodd_MM_yyyy(Date fecha) {
        return formatea(formatodd_MM_yyyy, fecha);
    }

    public static String getFechaCadenadd_MM_yyyy(Date fecha) {
        return formatea(formatodd_MM_yyyy, fecha);
    }

    public static Date getFechaDeCadenadd_MM_yyyy(String cadena) {
        return lee(formatodd_MM_yyyy, cadena);
    }

    public static String getFechaCadenaFormatoCortoHoraMin(Date fecha) {
        return formatea("dd/MM/yyyy HH:mm", fecha);
    }

    public static float redondeaNumero(float valor, int decimales) {
        return new BigDecimal(Float.toString(valor)).setScale(decimales, RoundingMode.HALF_UP).floatValue();
    }

    public static void borraArchivo(String ruta) {
        new File(ruta).delete();
    }

    public static String llamaCamara(Activity actividad) {
        try {
            SqliteHelperSIM.setVariablesEntorno(actividad);
            new File(SqliteHelperSIM.IMG_PATH).mkdirs();
            File foto = File.createTempFile("Foto" + formatea("yyyyMMddHHmmss", new Date()), ".jpg", new File(SqliteHelperSIM.IMG_PATH));
            RegistraNeonatoActivity.rutaImagen = foto.getAbsolutePath();
            Uri uri = FileProvider.getUriForFile(actividad, actividad.getPackageName() + ".archivos", foto);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            actividad.startActivityForResult(intent, CapturaImagen.tomaFoto);
            return foto.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
