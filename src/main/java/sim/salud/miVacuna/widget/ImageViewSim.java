/*
 * Compound view that inflates sim_image_view into itself, exposes its image and caption label, and
 * carries an ImagenDatoSim item that callers set.
 */
package sim.salud.miVacuna.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import sim.salud.miVacuna.R;
import sim.salud.miVacuna.lista.ImagenDatoSim;

public class ImageViewSim extends LinearLayout {
    private ImageView imageView;
    private TextView texto;
    private ImagenDatoSim imagenDatoSim;

    /**
     * Takes an AttributeSet so it can be declared in layout XML, and the children are then looked
     * up inside this view.
     */
    public ImageViewSim(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater li = LayoutInflater.from(context);
        li.inflate(R.layout.sim_image_view, this, true);
        imageView = findViewById(R.id.imageView);
        texto = findViewById(R.id.lbTexto);
        // la palabra del botón va debajo de su imagen
        setOrientation(VERTICAL);
        // Centers the image and the label across the view's width.
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public ImageView getImageView() {
        return imageView;
    }

    public TextView getTexto() {
        return texto;
    }

    /**
     * Replaces only the field; the inflated ImageView stays in the hierarchy.
     */
    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }


    public ImagenDatoSim getImagenDatoSim() {
        return imagenDatoSim;
    }

    public void setImagenDatoSim(ImagenDatoSim imagenDatoSim) {
        this.imagenDatoSim = imagenDatoSim;
    }

}
