/*
 * Feeds a ListView with Item rows. It inflates list_item only when no recycled view is passed, and
 * it rebinds every widget on each call, so a reused row keeps nothing from its last item. Each row
 * gets a title, an optional attachment icon, and edit and delete icons. The three listeners given
 * at construction are shared by all rows, and each icon view carries its row's ImagenDatoSim.
 */
package sim.salud.miVacuna.lista;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import sim.salud.miVacuna.R;
import sim.salud.miVacuna.modelo.UtilSIM;
import sim.salud.miVacuna.widget.ImageViewSim;

public class ItemAdapter extends BaseAdapter
{
	private Context context;
	private List<Item> items;
	private OnClickListener eventoAdjunto;
	private OnClickListener eventoEdita;
	private OnClickListener eventoElimina;
	
	public ItemAdapter(Context context,List<Item> items,OnClickListener eventoAdjunto,OnClickListener eventoEdita,OnClickListener eventoElimina)
	{
		this.context=context;
		this.items=items;
		this.eventoAdjunto=eventoAdjunto;
		this.eventoEdita=eventoEdita;
		this.eventoElimina=eventoElimina;
	}
	
	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	/**
	 * Uses the position as the id, so ids follow list order rather than any database key.
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View rowView=convertView;
		if( convertView==null )
		{
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.list_item, parent, false);
		} 		 
		ImageViewSim imageView = rowView.findViewById(R.id.ivItem);
		TextView textView = rowView.findViewById(R.id.tvTitle);
		
		ImageViewSim imageViewEdita = rowView.findViewById(R.id.ivItemEdit);
		ImageViewSim imageViewElimina = rowView.findViewById(R.id.ivItemBorrar);
		
		Item item = items.get(position);		
		
		textView.setText(item.getTitle());
		
		// The attachment icon appears only when the image exists and its string passes
		// UtilSIM.esCadenaObligatoria. Otherwise the drawable, label and listener are cleared, so
		// a recycled row does not keep the previous item's icon or click handler.
		if(item.getImage()!=null && UtilSIM.esCadenaObligatoria(item.getImage().getVarCadena()))
		{
			imageView.getImageView().setImageResource(item.getImage().getImagenRercurso());
			imageView.getTexto().setText(R.string.strVer);
			imageView.setImagenDatoSim(item.getImage());
			imageView.setOnClickListener(eventoAdjunto);
		}
		else
		{
			imageView.getImageView().setImageDrawable(null);
			imageView.getTexto().setText("");
			imageView.setOnClickListener(null);
		}
		
		// The edit and delete icons are set on every row, and the view passed to each listener
		// holds this row's ImagenDatoSim.
		imageViewEdita.setImagenDatoSim(item.getImagenEdita());	
		imageViewEdita.setOnClickListener(eventoEdita);
		imageViewEdita.getImageView().setImageResource(item.getImagenEdita().getImagenRercurso());
		imageViewEdita.getTexto().setText(R.string.strEditar);
		
		imageViewElimina.setImagenDatoSim(item.getImagenElimina());
		imageViewElimina.setOnClickListener(eventoElimina);
		imageViewElimina.getImageView().setImageResource(item.getImagenElimina().getImagenRercurso());
		imageViewElimina.getTexto().setText(R.string.strBorrar);
		
		
		return rowView;
	}


	public OnClickListener getEventoAdjunto() {
		return eventoAdjunto;
	}

	public void setEventoAdjunto(OnClickListener eventoAdjunto) {
		this.eventoAdjunto = eventoAdjunto;
	}

	public OnClickListener getEventoEdita() {
		return eventoEdita;
	}
	public void setEventoEdita(OnClickListener eventoEdita) {
		this.eventoEdita = eventoEdita;
	}
}
