package sim.salud.miVacuna;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import sim.salud.miVacuna.db.SqliteHelperSIM;
import sim.salud.miVacuna.modelo.CapturaImagen;
import sim.salud.miVacuna.modelo.UtilSIM;

/**
 * <p>
 * Actividad base de las pantallas que adjuntan una imagen (galería o cámara) con CapturaImagen.
 * </p>
 */
public class ActividadGenericaImagen extends ActividadGenerica {
    protected CapturaImagen capturaImagen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        capturaImagen = new CapturaImagen(this, null);
    }

    private boolean tienePermiso(String permiso, int solicitud) {
        if (ContextCompat.checkSelfPermission(this, permiso) == PackageManager.PERMISSION_GRANTED)
            return true;
        // Sin explicación: si ya se negó, no se vuelve a pedir.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this, permiso))
            ActivityCompat.requestPermissions(this, new String[]{permiso}, solicitud);
        return false;
    }

    public void revisaPermisosGaleria() {
        if (tienePermiso(Manifest.permission.READ_EXTERNAL_STORAGE, CapturaImagen.seleccionaImagen))
            abreGaleria();
    }

    public void revisaPermisosCamara() {
        if (tienePermiso(Manifest.permission.CAMERA, CapturaImagen.tomaFoto))
            UtilSIM.llamaCamara(this);
    }

    private void abreGaleria() {
        startActivityForResult(new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI),
                CapturaImagen.seleccionaImagen);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)
            return;
        if (requestCode == CapturaImagen.seleccionaImagen)
            abreGaleria();
        else if (requestCode == CapturaImagen.tomaFoto)
            UtilSIM.llamaCamara(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        String ruta = null;
        if (requestCode == CapturaImagen.seleccionaImagen && data != null)
            ruta = capturaImagen.getRealPathFromURI(data.getData());
        else if (requestCode == CapturaImagen.tomaFoto)
            ruta = RegistraNeonatoActivity.rutaImagen;
        if (ruta != null && new File(ruta).exists()) {
            capturaImagen.setRutaImagenSeleccionada(Uri.fromFile(new File(ruta)));
            capturaImagen.getImagenVisualiza().setImageURI(capturaImagen.getRutaImagenSeleccionada());
        }
    }

    /** Copia la imagen elegida a SqliteHelperSIM.IMG_PATH con un nombre nuevo y regresa esa ruta. */
    public String getImagen(String ruta) throws IOException {
        File origen = new File(ruta);
        String nombre = origen.getName();
        File destino = new File(SqliteHelperSIM.IMG_PATH, "Imagen" + new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date())
                + nombre.substring(Math.max(0, nombre.lastIndexOf('.'))));
        destino.getParentFile().mkdirs();
        Files.copy(origen.toPath(), destino.toPath());
        return destino.getPath();
    }
}
