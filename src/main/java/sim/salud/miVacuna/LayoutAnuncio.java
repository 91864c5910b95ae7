package sim.salud.miVacuna;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * <p>
 * Pone el anuncio en el layout de la pantalla cuando se permite; si no, lo deja vacío y oculto.
 * </p>
 */
public class LayoutAnuncio {
    public static void muestraAnuncio(LinearLayout layoutAnuncio) {
        layoutAnuncio.removeAllViews();
        if (!ConsentimientoEU.muestraAnuncio) {
            layoutAnuncio.setVisibility(View.GONE);
            return;
        }
        AdView banner = new AdView(layoutAnuncio.getContext());
        layoutAnuncio.addView(banner);
        layoutAnuncio.setVisibility(View.VISIBLE);
        banner.loadAd(new AdRequest());
    }
}
