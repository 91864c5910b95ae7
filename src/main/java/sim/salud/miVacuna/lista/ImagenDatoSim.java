/*
 * Serializable pair of an int image resource and a string. ItemAdapter shows the image only when
 * the string passes UtilSIM.esCadenaObligatoria, and it hands the whole pair to the row's image
 * view.
 */
package sim.salud.miVacuna.lista;

import java.io.Serializable;

public class ImagenDatoSim  implements Serializable
{
	private int imagenRercurso;
	private String varCadena;
	
	public ImagenDatoSim(int imagenRercurso,String varCadena)
	{
		this.imagenRercurso=imagenRercurso;
		this.varCadena=varCadena;
	}
	
	public ImagenDatoSim()
	{
		
	}
	public int getImagenRercurso() {
		return imagenRercurso;
	}
	public void setImagenRercurso(int imagenRercurso) {
		this.imagenRercurso = imagenRercurso;
	}
	public String getVarCadena() {
		return varCadena;
	}
	public void setVarCadena(String varCadena) {
		this.varCadena = varCadena;
	}
	
}
