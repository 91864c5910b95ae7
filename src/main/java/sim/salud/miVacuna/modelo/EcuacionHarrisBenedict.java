/*
 * Estimates basal energy and daily calories from sex, weight, height, age and activity level.
 * getTMB returns the basal value as a weighted sum of weight, height and age with a sex-specific
 * constant. getCalorias multiplies that value by an activity factor. For example, a woman of 60
 * kg, 165 cm and 30 years gets 573.6 + 655 + 305.25 - 141 = 1392.85, and with activity 1 this
 * gives 2089.275.
 */
package sim.salud.miVacuna.modelo;

public class EcuacionHarrisBenedict implements I_Formula
{
	private char genero;
	private double pesoKg;
	private double alturaCm;
	private double edadAnos;
	private int tipoActividad;

	public EcuacionHarrisBenedict(char genero, double pesoKg, double alturaCm, double edadAnos, int tipoActividad) 
	{
		this.genero = genero;
		this.pesoKg = pesoKg;
		this.alturaCm = alturaCm;
		this.edadAnos = edadAnos;
		this.tipoActividad = tipoActividad;
	}

	@Override
	public double getCalorias()
	{
		// Any genero other than Mujer takes the male formula.
		if(genero==Mujer)
			return getCaloriasMujer();
		else
			return getCaloriasHombre();
	}

	//FE * (9.56 * Peso (kg) + 1,85 * Altura (cm) - 4,7 * Edad (años) + 655)

	private double getCaloriasMujer() 
	{
		return getMujerTMB()*getFactorActividad();
	}

	//FE * (13.7 * Peso (kg) + 5 * Altura (cm) - 6.8 * Edad (años) + 66.5)

	private double getCaloriasHombre() 
	{
		return getHombreTMB()*getFactorActividad();
	}

	public double getMujerTMB()
	{
		return (9.56 * pesoKg + 655 + 1.85 * alturaCm -  4.7 * edadAnos);
	}

	public double getHombreTMB()
	{
		return (13.7 * pesoKg + 66.5 + 5 * alturaCm -  6.8 * edadAnos);
	}
	
	@Override
	public double getTMB()
	{
		if(genero==Mujer)
		return getMujerTMB();
		else
			return getHombreTMB();
	}

	
	private double getFactorActividad()
	{
		// An activity level outside 0 to 3 keeps the factor at 0, so getCalorias then returns 0.
		double factor = 0;
		
		switch (tipoActividad) 
		{
			case 0:
				factor = 1.25; //Sedentario
				break;
	
			case 1:
				factor = 1.5; //Poco activo
				break;
	
			case 2:
				factor = 1.75; //Activo
				break;
	
			case 3:
				factor = 2.2; //Muy activo
				break;
		}
		
		return factor;
	}
}
