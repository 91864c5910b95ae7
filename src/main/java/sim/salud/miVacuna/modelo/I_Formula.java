/*
 * Constants for activity level, sex and formula choice, plus the two results each formula
 * implementation must compute: getTMB and getCalorias.
 */
package sim.salud.miVacuna.modelo;

public interface I_Formula
{
	public static int TipoActividadSedentaria = 0;
	public static int TipoActividadModerada = 1;
	public static int TipoActividadAlta = 2;
	public static int TipoActividadExtra = 3;
	
	public static char Hombre = 'H';
	public static char Mujer = 'M';
	
	public static int FormulaMifflinStJeor = 0;
	public static int FormulaHarrisBenedict = 1;
	
	public double getTMB();
	public double getCalorias();
}
