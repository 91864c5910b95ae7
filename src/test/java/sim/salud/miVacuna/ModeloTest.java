/*
 * Unit checks of the model helpers that need no screen. They cover string-to-number readers with
 * zero defaults, date writers and readers in their several formats, age as years, months and days,
 * daily calories from two equations, a preference kept per key, and the backup notice raised when
 * the connection inserts or updates a row. Each test builds its own inputs. Only the last one
 * touches the database, and it runs async work inline so the notice counts can be checked right
 * after each call.
 */
package sim.salud.miVacuna;

import android.app.backup.BackupManager;
import android.content.Context;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

import sim.salud.miVacuna.db.Conexion;
import sim.salud.miVacuna.modelo.CalculaEdad;
import sim.salud.miVacuna.modelo.EcuacionHarrisBenedict;
import sim.salud.miVacuna.modelo.EcuacionMifflinStJeor;
import sim.salud.miVacuna.modelo.I_Formula;
import sim.salud.miVacuna.modelo.SessionActividadSIM;
import sim.salud.miVacuna.modelo.SimFechaAlarma;
import sim.salud.miVacuna.modelo.SimReceta;
import sim.salud.miVacuna.modelo.UtilSIM;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ModeloTest extends PruebaBase {

    /**
     * Month is 1-based here and shifted to Calendar's 0-based month, so fecha(2026, 12, 10) is 10
     * December 2026 at local midnight. Dates read back from text can therefore compare equal to
     * it.
     */
    private static Date fecha(int anio, int mes, int dia) {
        return new GregorianCalendar(anio, mes - 1, dia).getTime();
    }

    @Test
    public void lasCadenasSeLeenConValorPorOmision() {
        assertEquals(12, UtilSIM.getIntCadena(" 12 "));
        // Text that isn't a number and null both fall back to 0 instead of throwing, and the float
        // and double readers below do the same.
        assertEquals(0, UtilSIM.getIntCadena("doce"));
        assertEquals(0, UtilSIM.getIntCadena(null));
        assertEquals(3.5f, UtilSIM.getFloatCadena("3.5"), 0);
        assertEquals(0f, UtilSIM.getFloatCadena(""), 0);
        assertEquals(0d, UtilSIM.getDoubleCadena("x"), 0);
        assertFalse(UtilSIM.esCadenaObligatoria("  "));
        assertFalse(UtilSIM.esCadenaObligatoria(null));
        assertTrue(UtilSIM.esCadenaObligatoria("a"));
        // Rounds to the given number of decimals: with one decimal, 22.46 becomes 22.5.
        assertEquals(22.5f, UtilSIM.redondeaNumero(22.46f, 1), 0);
    }

    @Test
    public void cadaFormatoDeFechaSeLeeConSuLector() {
        Date dia = fecha(2026, 12, 10);
        assertEquals(20261210, UtilSIM.getFechaInt_yyyyMMdd(dia));
        assertEquals(0, UtilSIM.getFechaInt_yyyyMMdd(null));
        assertEquals(dia, UtilSIM.getFechaDeCadena("" + UtilSIM.getFechaInt_yyyyMMdd(dia)));
        // The yyyyMMdd reader returns null for the slashed form, and the slashed reader below
        // returns null for the compact form, so each format needs its own reader.
        assertNull(UtilSIM.getFechaDeCadena("10/12/2026"));
        // Both dd/MM/yyyy writers produce text that the same reader turns back into the original
        // day.
        assertEquals(dia, UtilSIM.getFechaDeCadenadd_MM_yyyy(UtilSIM.getFechaCadenaNuevoFormatodd_MM_yyyy(dia)));
        assertEquals(dia, UtilSIM.getFechaDeCadenadd_MM_yyyy(UtilSIM.getFechaCadenadd_MM_yyyy(dia)));
        assertNull(UtilSIM.getFechaDeCadenadd_MM_yyyy("20261210"));
        Calendar conHora = new GregorianCalendar(2026, Calendar.DECEMBER, 10, 17, 45);
        assertEquals("10/12/2026 17:45", UtilSIM.getFechaCadenaFormatoCortoHoraMin(conHora.getTime()));
        // Text with hour and minute goes through SimFechaAlarma's reader and comes back as the
        // same instant.
        assertEquals(conHora.getTime(), SimFechaAlarma.getFechaDe_dd_MM_yyyy_HH_mm(UtilSIM.getFechaCadenaFormatoCortoHoraMin(conHora.getTime())));
    }

    @Test
    public void laEdadSeCalculaEnSusTresCasosYAlFinDeMes() {
        // From 20/10/2024 to 10/03/2026: one year reaches 20/10/2025 and four months reach
        // 20/02/2026. That leaves 18 days, because February 2026 has 28 (8 to its end plus 10).
        assertEquals("1 años 4 meses 18 días", CalculaEdad.getEdad(fecha(2024, 10, 20), fecha(2026, 3, 10), "años", "meses", "días"));
        // One year reaches 15/12/2025 and eleven months reach 15/11/2026. November's 30 days leave
        // 15 days, plus 10 in December, for 25.
        assertEquals("1 años 11 meses 25 días", CalculaEdad.getEdad(fecha(2024, 12, 15), fecha(2026, 12, 10), "años", "meses", "días"));
        // Here the birth day is not past the current day, so no days are borrowed: 5/01/2025 plus
        // 1 year 11 months is 5/12/2026, and then 5 days.
        assertEquals("1 años 11 meses 5 días", CalculaEdad.getEdad(fecha(2025, 1, 5), fecha(2026, 12, 10), "años", "meses", "días"));
        // nacido el día con que termina el mes anterior: del 28/01 al 28/02 va un mes, y del 28/02 al 05/03, cinco días
        assertEquals("0 años 1 meses 5 días", CalculaEdad.getEdad(fecha(2025, 1, 28), fecha(2025, 3, 5), "años", "meses", "días"));
        // Born on the 30th: ten months reach 30/04/2025, the end of April, and five more days
        // reach 5 May.
        assertEquals("0 años 10 meses 5 días", CalculaEdad.getEdad(fecha(2024, 6, 30), fecha(2025, 5, 5), "años", "meses", "días"));
        // Born on the 31st: eleven months end at 28/02/2025, since February has no 31st, and five
        // more days reach 5 March.
        assertEquals("0 años 11 meses 5 días", CalculaEdad.getEdad(fecha(2024, 3, 31), fecha(2025, 3, 5), "años", "meses", "días"));
    }

    @Test
    public void lasCaloriasSiguenSuFormulaParaCadaSexo() {
        // The variable is named poco but holds the moderate level. The expected values show its
        // multiplier: 2075.4 is 1383.6 × 1.5.
        int poco = I_Formula.TipoActividadModerada;
        assertEquals(1383.6, new EcuacionHarrisBenedict(I_Formula.Mujer, 60, 160, 30, poco).getTMB(), 0.001);
        assertEquals(2075.4, new EcuacionHarrisBenedict(I_Formula.Mujer, 60, 160, 30, poco).getCalorias(), 0.001);
        assertEquals(2544.75, new EcuacionHarrisBenedict(I_Formula.Hombre, 70, 175, 30, poco).getCalorias(), 0.001);
        assertEquals(1936.2, new EcuacionMifflinStJeor(I_Formula.Mujer, 60, 160, 30, poco).getCalorias(), 0.001);
        assertEquals(1650.45, new EcuacionMifflinStJeor(I_Formula.Hombre, 70, 175, 30, poco).getTMB(), 0.001);
        // The extra level multiplies the same man's TMB by 2.2: 1650.45 × 2.2 = 3630.99.
        assertEquals(3630.99, new EcuacionMifflinStJeor(I_Formula.Hombre, 70, 175, 30, I_Formula.TipoActividadExtra).getCalorias(), 0.001);
    }

    @Test
    public void laSesionGuardaUnValor() {
        Context contexto = RuntimeEnvironment.getApplication();
        SessionActividadSIM sesion = new SessionActividadSIM();
        // A key that was never set reads as an empty string, not null.
        assertEquals("", sesion.getPreferences(contexto, "formula"));
        sesion.setPreferences(contexto, "formula", "1");
        // A fresh instance reads the value, so the value is stored through the context and not in
        // the object.
        assertEquals("1", new SessionActividadSIM().getPreferences(contexto, "formula"));
    }

    @Test
    public void guardarUnRegistroAvisaAlRespaldo() {
        // AsyncTasks run on the calling thread, so the backup notice happens before the
        // assertions; espera then drains the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        Context contexto = RuntimeEnvironment.getApplication();
        Conexion conexion = new Conexion(contexto);
        SimReceta receta = new SimReceta();
        long id = conexion.insertaRegistro("sim_receta", receta);
        espera();
        // One insert raises exactly one data-changed notice.
        assertEquals(1, shadowOf(new BackupManager(contexto)).getDataChangedCount());
        conexion.updateRegistroSIM("sim_receta", receta, String.valueOf(id));
        espera();
        conexion.closeDB();
        // The update adds a second notice, and closing the connection before this check doesn't
        // change the count.
        assertEquals(2, shadowOf(new BackupManager(contexto)).getDataChangedCount());
    }
}
