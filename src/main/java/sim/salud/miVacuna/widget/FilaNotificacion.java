/*
 * Inflates the fila_notificacion layout into itself and keeps references to its hour, name and
 * amount cells and the layoutAplicar container, along with a SimRecordatorioAlarma that callers
 * attach to the row. The class never writes text into the cells or reads the alarm, so callers
 * fill the row through the getters.
 */
package sim.salud.miVacuna.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import sim.salud.miVacuna.R;
import sim.salud.miVacuna.modelo.SimRecordatorioAlarma;

public class FilaNotificacion extends LinearLayout {
    private TextView nombre;
    private TextView cantidad;
    private TextView hora;
    private LinearLayout layoutAplicar;
    private SimRecordatorioAlarma simRecordatorioAlarma;

    public FilaNotificacion(Context context) {
        super(context);
        LayoutInflater li = LayoutInflater.from(context);
        // With attachToRoot true, inflate returns this row itself, so the lookups below search the
        // children it has just added.
        View view = li.inflate(R.layout.fila_notificacion, this, true);
        hora = view.findViewById(R.id.celdaHora);
        nombre = view.findViewById(R.id.celdaNombre);
        cantidad = view.findViewById(R.id.celdaCantidad);
        layoutAplicar = view.findViewById(R.id.layoutAplicar);
    }

    public TextView getNombre() {
        return nombre;
    }

    /**
     * Each setter replaces only the stored reference; the row keeps showing the view that the
     * constructor found.
     */
    public void setNombre(TextView nombre) {
        this.nombre = nombre;
    }

    public TextView getCantidad() {
        return cantidad;
    }

    public void setCantidad(TextView cantidad) {
        this.cantidad = cantidad;
    }

    public TextView getHora() {
        return hora;
    }

    public void setHora(TextView hora) {
        this.hora = hora;
    }

    public LinearLayout getLayoutAplicar() {
        return layoutAplicar;
    }

    public void setLayoutAplicar(LinearLayout layoutAplicar) {
        this.layoutAplicar = layoutAplicar;
    }

    public SimRecordatorioAlarma getSimRecordatorioAlarma() {
        return simRecordatorioAlarma;
    }

    /**
     * Stays null until set, since the constructor does not assign it.
     */
    public void setSimRecordatorioAlarma(SimRecordatorioAlarma simRecordatorioAlarma) {
        this.simRecordatorioAlarma = simRecordatorioAlarma;
    }
}
