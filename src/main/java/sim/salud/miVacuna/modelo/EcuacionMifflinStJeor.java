/*
 * Estimates basal energy and daily calories from sex, weight, height, age and activity level. Both
 * sexes share the weight, height and age terms and differ only in the constant, -161 or +5.
 * getCalorias scales the basal value by the activity factor. For example, a man of 70 kg, 175 cm
 * and 30 years gets 699.3 + 1093.75 - 147.6 + 5 = 1650.45, and with activity 0 this gives
 * 2063.0625.
 */
package sim.salud.miVacuna.modelo;

public class EcuacionMifflinStJeor implements I_Formula
{
	private char genero;
	private double pesoKg;
	private double alturaCm;
	private double edadAnos;
	private int tipoActividad;

	public EcuacionMifflinStJeor(char genero, double pesoKg, double alturaCm, double edadAnos, int tipoActividad) 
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

	//FE * (9.99 * Peso (kg) + 6.25 * Altura (cm) - 4.92 * Edad (años) - 161)

	private double getCaloriasMujer() 
	{
		return getMujerTMB()*getFactorActividad();
	}

	//FE * (9.99 * Peso (kg) + 6.25 * Altura (cm) - 4.92 * Edad (años) + 5)

	private double getCaloriasHombre() 
	{
		return getHombreTMB()*getFactorActividad();
	}

	public double getMujerTMB()
	{
		return ((9.99 * pesoKg) + (6.25 * alturaCm) - (4.92*edadAnos) - 161);
	}

	public double getHombreTMB()
	{
		return ((9.99 * pesoKg) + (6.25 * alturaCm) - (4.92*edadAnos) + 5);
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
