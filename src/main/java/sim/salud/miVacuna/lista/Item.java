/*
 * Holds one list row: a title, and text that VisualizaView loads into its WebView as HTML when the
 * row is clicked. It also holds three ImagenDatoSim values, which ItemAdapter binds to the
 * attachment, edit and delete icons.
 */
package sim.salud.miVacuna.lista;

public class Item 
{
	
	public Item()
	{
		
	}
	/**
	 * ItemAdapter reads the resource of imagenEdita and imagenElimina without a null check, so any
	 * row it shows needs both set.
	 */
	public Item(ImagenDatoSim image,String  title,String texto,ImagenDatoSim imagenEdita,ImagenDatoSim imagenElimina)
	{
		this.image=image;
		this.title=title;
		this.texto=texto;
		this.imagenEdita=imagenEdita;
		this.imagenElimina=imagenElimina;
	}
	private  ImagenDatoSim image;
	private String title;
	private String texto;
	private ImagenDatoSim imagenEdita;
	private ImagenDatoSim imagenElimina;
	
	public ImagenDatoSim getImage() {
		return image;
	}
	public void setImage(ImagenDatoSim image) {
		this.image = image;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getTexto() {
		return texto;
	}
	public void setTexto(String texto) {
		this.texto = texto;
	}
	public ImagenDatoSim getImagenEdita() {
		return imagenEdita;
	}
	public void setImagenEdita(ImagenDatoSim imagenEdita) {
		this.imagenEdita = imagenEdita;
	}
	public ImagenDatoSim getImagenElimina() {
		return imagenElimina;
	}
	public void setImagenElimina(ImagenDatoSim imagenElimina) {
		this.imagenElimina = imagenElimina;
	}

	

	
}
