package sim.salud.miVacuna;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * <p>
 * Objeto DTO: Datos de somatometría.
 * </p>
 * 
 */
public class SomatometriaUsuarioDatos implements Serializable{
    /**
     * Changing this value makes previously serialized instances unreadable.
     */
    private static final long serialVersionUID = 1769396860965550946L;
    /**
     * The three lists start empty, so the getters return null only if a setter was given null.
     */
    private List<Float> lstPeso = new ArrayList<>();
    private List<Float> lstCintura = new ArrayList<>();
    private List<Integer> lstFechaCaptura = new ArrayList<>();

    /**
     * @return the lstFechaCaptura
     */
    public List<Integer> getLstFechaCaptura() {
        return lstFechaCaptura;
    }

    /**
     * @param lstFechaCaptura the lstFechaCaptura to set
     */
    public void setLstFechaCaptura(List<Integer> lstFechaCaptura) {
        // The setters keep the list passed in, not a copy, so later changes to it are seen here.
        this.lstFechaCaptura = lstFechaCaptura;
    }

    /**
     * @return the lstCintura
     */
    public List<Float> getLstCintura() {
        return lstCintura;
    }

    /**
     * @param lstCintura the lstCintura to set
     */
    public void setLstCintura(List<Float> lstCintura) {
        this.lstCintura = lstCintura;
    }

    /**
     * @return the lstPeso
     */
    public List<Float> getLstPeso() {
        return lstPeso;
    }

    /**
     * @param lstPeso the lstPeso to set
     */
    public void setLstPeso(List<Float> lstPeso) {
        this.lstPeso = lstPeso;
    }
}
