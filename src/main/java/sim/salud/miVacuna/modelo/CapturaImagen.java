/*
 * Compound view that inflates `captura_imagen` and wires three buttons. The gallery and camera
 * buttons pass control to the host activity's permission checks. The remove button asks for
 * confirmation, then clears the stored URI and the preview. If an `I_EventoExterno` is held in
 * that button's tag, it is then told with -1. `setActividad` must be called before any click or
 * path lookup, because both go through `actividad`.
 */
package sim.salud.miVacuna.modelo;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import java.text.SimpleDateFormat;
import java.util.Date;

import sim.salud.miVacuna.ActividadGenericaImagen;
import sim.salud.miVacuna.R;

public class CapturaImagen extends LinearLayout implements View.OnClickListener{
    public static final int seleccionaImagen =1;
    public static final int tomaFoto =2;

    private ImageView btnCargaImagen;
    private ActividadGenericaImagen actividad;
    /**
     * These public fields are also reachable through the getters and setters below; both paths
     * share the same references.
     */
    public ImageView imagenVisualiza;
    public Uri rutaImagenSeleccionada;
    public LinearLayout layoutImagenPrincipal ;
    public ImageView btnQuitarFoto;
    private ImageView btnTomaFoto;


    /**
     * Inflating with `this` as root attaches the layout's children, so `findViewById` can find the
     * buttons right after.
     */
    public CapturaImagen(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.captura_imagen, this);
        btnCargaImagen = findViewById(R.id.btnCargaImagen);
        btnCargaImagen.setOnClickListener(this);

        btnTomaFoto = findViewById(R.id.btnTomaFoto);

        btnQuitarFoto = findViewById(R.id.btnQuitarFoto);

        btnTomaFoto.setOnClickListener(this);
        btnQuitarFoto.setOnClickListener(this);
        imagenVisualiza = findViewById(R.id.imagenVisualiza);
        layoutImagenPrincipal = findViewById(R.id.layoutImagenPrincipal);

    }

    @Override
    public void onClick(View v) {
        if (v.equals(this.btnCargaImagen)) {
            actividad.revisaPermisosGaleria();
        } else if (v.equals(this.btnTomaFoto)) {
            actividad.revisaPermisosCamara();

        } else if(v.equals(this.btnQuitarFoto)){
            // The dialog cannot be cancelled by back or outside touch, so only the Yes and No
            // buttons close it.
            new AlertDialog.Builder(getContext()).setMessage(actividad.getString(R.string.strQuitarImagen)).setTitle(actividad.getString(R.string.strInformacion)).setCancelable(false).
                    setPositiveButton(actividad.getString(R.string.strSi), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            setRutaImagenSeleccionada(null);
                            getImagenVisualiza().setImageURI(null);
                            // `instanceof` is false for a null tag, so with no listener set the
                            // removal happens silently.
                            if (btnQuitarFoto.getTag() instanceof I_EventoExterno) {
                                ((I_EventoExterno) btnQuitarFoto.getTag()).ejecutaEvento(-1);
                            }
                        }
                    }).
                    setNegativeButton(actividad.getString(R.string.strNo), null).show();
        }

    }

    /**
     * Appends a 14-digit timestamp from year down to second, so two names made within the same
     * second with the same description are equal.
     */
    private String getNombreImagen(String pDescripcion) {
        SimpleDateFormat s = new SimpleDateFormat("yyyyMMddHHmmss");
        return pDescripcion + s.format(new Date());

    }

    /**
     * Reads the file path from the media DATA column of the first row; this needs `actividad` set
     * and a cursor with at least one row.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = actividad.managedQuery(contentUri, proj, null, null, null);
        int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    public ImageView getBtnCargaImagen() {
        return btnCargaImagen;
    }

    public void setBtnCargaImagen(ImageView btnCargaImagen) {
        this.btnCargaImagen = btnCargaImagen;
    }

    /**
     * Returns the host as a plain `Activity`, although the setter takes an
     * `ActividadGenericaImagen`.
     */
    public Activity getActividad() {
        return actividad;
    }

    public void setActividad(ActividadGenericaImagen actividad) {
        this.actividad = actividad;
    }


    public ImageView getImagenVisualiza() {
        return imagenVisualiza;
    }

    public void setImagenVisualiza(ImageView imagenVisualiza) {
        this.imagenVisualiza = imagenVisualiza;
    }

    public Uri getRutaImagenSeleccionada() {
        return rutaImagenSeleccionada;
    }

    public void setRutaImagenSeleccionada(Uri rutaImagenSeleccionada) {
        this.rutaImagenSeleccionada = rutaImagenSeleccionada;
    }
}
