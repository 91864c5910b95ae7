/*
 * Date picker dialog fragment. It is built with `newInstance`, which stores a date-set listener,
 * an optional cancel listener and the initial date. `onCreateDialog` opens the picker on that date
 * and chooses its buttons by whether a cancel listener was given.
 */
package sim.salud.miVacuna.modelo;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;

import sim.salud.miVacuna.R;

public class DatePickerFragment extends DialogFragment {

    private  DatePickerDialog.OnDateSetListener listener;
    private DialogInterface.OnClickListener cancelar;
    /**
     * These fields live only in memory, not in fragment arguments, so `calendar` must be set
     * before `onCreateDialog` runs.
     */
    private Calendar calendar;

    public static DatePickerFragment newInstance(DatePickerDialog.OnDateSetListener listener,DialogInterface.OnClickListener cancelar,Calendar pcalendar)
    {

        DatePickerFragment fragment = new DatePickerFragment();
        fragment.setListener(listener,cancelar,pcalendar);
        return fragment;
    }

    public void setListener(DatePickerDialog.OnDateSetListener listener, DialogInterface.OnClickListener cancelar,Calendar pcalendar)
    {
        this.listener = listener;
        this.cancelar = cancelar;
        this.calendar =  pcalendar;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)
    {
        // Copies the date into a new Calendar, so the caller's calendar object is only read.
        final Calendar calendario = Calendar.getInstance();
        calendario.setTime(calendar.getTime());
        int year = calendario.get(Calendar.YEAR);
        // `Calendar.MONTH` is zero-based, which matches what `DatePickerDialog` expects.
        int month = calendario.get(Calendar.MONTH);
        int day = calendario.get(Calendar.DAY_OF_MONTH);



        DatePickerDialog dialogoFecha = new DatePickerDialog(getActivity(),listener,year, month, day);
        // With a cancel listener, "Cancelar" runs it and "Salir" only dismisses the dialog through
        // its empty listener.
        if (cancelar != null) {
            dialogoFecha.setButton(DialogInterface.BUTTON_NEGATIVE, getActivity().getString(R.string.strCancelar), cancelar);
            dialogoFecha.setButton(DialogInterface.BUTTON_NEUTRAL, getActivity().getString(R.string.strSalir), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
        } else {
            // Without one, a single "Salir" button with a null listener just dismisses the dialog.
            dialogoFecha.setButton(DialogInterface.BUTTON_NEGATIVE, getActivity().getString(R.string.strSalir), cancelar);
        }

        return dialogoFecha;
    }
}
