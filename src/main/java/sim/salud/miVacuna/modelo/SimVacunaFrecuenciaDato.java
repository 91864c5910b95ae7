/*
 * Serializable holder for an id, an age in whole months and an edadFrecuencia string. Unlike the
 * model classes around it, it has no database mapping methods of its own.
 */
package sim.salud.miVacuna.modelo;

import java.io.Serializable;

public class SimVacunaFrecuenciaDato implements Serializable {

    private int simVacunaFrecuenciaId;
    private int edadMeses;
    private String edadFrecuencia;

    public int getSimVacunaFrecuenciaId() {
        return simVacunaFrecuenciaId;
    }

    public void setSimVacunaFrecuenciaId(int simVacunaFrecuenciaId) {
        this.simVacunaFrecuenciaId = simVacunaFrecuenciaId;
    }

    public int getEdadMeses() {
        return edadMeses;
    }

    public void setEdadMeses(int edadMeses) {
        this.edadMeses = edadMeses;
    }

    public String getEdadFrecuencia() {
        return edadFrecuencia;
    }

    public void setEdadFrecuencia(String edadFrecuencia) {
        this.edadFrecuencia = edadFrecuencia;
    }
}
