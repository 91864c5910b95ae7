/*
 * Shows the terms and conditions from a string resource in the manual screen's layout, sets the
 * toolbar as action bar and hands the layout's ad container to LayoutAnuncio.
 */
package sim.salud.miVacuna;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

/**
 * 
 * <p>
 * Objeto Act: actividad términos y condiciones.
 * </p>
 * 
 */
public class TerminosActivity extends ActividadGenerica  {

    /**
     * Ciclo de vida.
     */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
    	setContentView(R.layout.actividad_manual);
        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        TextView lbContenido = findViewById(R.id.lbContenido);
        
        lbContenido.setText(getResources().getString(R.string.strContenidoTerminos));
        LinearLayout layoutAnuncio = findViewById(R.id.layoutAnuncio);
        LayoutAnuncio.muestraAnuncio(layoutAnuncio);
    }
}
