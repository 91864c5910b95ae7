package sim.salud.miVacuna;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>
 * ImageView que lleva los objetos de su fila (vacuna, frecuencia, registro de aplicación).
 * </p>
 */
public class SimImageView extends AppCompatImageView {
    private final List<Object> lstObjecto = new ArrayList<Object>();

    public SimImageView(Context context) {
        super(context);
    }

    public SimImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<Object> getLstObjecto() {
        return lstObjecto;
    }
}
