/*
 * A text view styled once at construction as a bordered, bold, centred cell in the app's dark
 * primary colour. It can also carry one arbitrary object and a list of objects alongside its text.
 */
package sim.salud.miVacuna.modelo;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import sim.salud.miVacuna.R;

public class SimTextView extends AppCompatTextView {
    private Object simObject;
    private List<Object> listObject;

    public SimTextView(Context context) {
        super(context);
        this.setBackgroundResource(R.drawable.borde_celda);
        this.setTextColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
        this.setTypeface(null, Typeface.BOLD);
        this.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        // listObject starts as an empty list, so getListObject returns a usable list until
        // setListObject replaces it.
        listObject = new ArrayList<Object>();
    }

    public Object getSimObject() {
        return simObject;
    }
    public void setSimObject(Object simObject) {
        this.simObject = simObject;
    }

    public List<Object> getListObject() {
        return listObject;
    }

    public void setListObject(List<Object> listObject) {
        this.listObject = listObject;
    }

}
