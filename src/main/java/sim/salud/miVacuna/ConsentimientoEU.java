package sim.salud.miVacuna;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

/**
 * <p>
 * Pregunta al servicio de consentimiento de la UE si se pueden mostrar anuncios.
 * </p>
 */
public class ConsentimientoEU {
    public static boolean muestraAnuncio;

    public ConsentimientoEU(Activity actividad, final LinearLayout layoutAnuncio) {
        ConsentInformation.getInstance(actividad).requestConsentInfoUpdate(estado -> {
            muestraAnuncio = estado != ConsentStatus.UNKNOWN;
            if (muestraAnuncio && layoutAnuncio != null)
                LayoutAnuncio.muestraAnuncio(layoutAnuncio);
        });
    }
}
