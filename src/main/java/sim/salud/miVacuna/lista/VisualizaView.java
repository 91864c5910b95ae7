/*
 * Inflates visualiza_view into itself and links its ListView to its WebView. setItems installs a
 * new ItemAdapter over the given list, and clicking a row loads that Item's text into the WebView
 * as UTF-8 HTML. The list can only be supplied through setItems; getItems just returns it.
 */
package sim.salud.miVacuna.lista;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.List;

import sim.salud.miVacuna.R;

public class VisualizaView extends LinearLayout
{
	//Context
	private Context mcontext;
	//View 
	private View layout;
	//lista
	private List items;
	//web
	private WebView webView; 
	//listView
	private ListView listView;
	
	public VisualizaView(Context context, AttributeSet attrs) 
	{
        super(context, attrs);
        mcontext = context;
        // inicializamos este view en un layout definido
        layout = LayoutInflater.from(context).inflate(R.layout.visualiza_view, this);        
        listView=this.layout.findViewById(R.id.listView);
        webView=this.layout.findViewById(R.id.webView);
    }

	
	public List getItems() {
		return items;
	}

	/**
	 * Builds a new adapter on every call, so new listeners take effect and the list shown is the
	 * same list object that was passed in.
	 */
	public void setItems(List items,OnClickListener eventoAdjunto,OnClickListener eventoEdita,OnClickListener eventoElimina) {
		this.items = items;
		setAdapterList(eventoAdjunto,eventoEdita,eventoElimina);
	}

	private void setAdapterList(OnClickListener eventoAdjunto,OnClickListener eventoEdita,OnClickListener eventoElimina)
	{
		ItemAdapter itemadapter = new ItemAdapter(mcontext, this.items,eventoAdjunto,eventoEdita,eventoElimina );
		listView.setAdapter(itemadapter);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() 
		{
	          @Override
	          public void onItemClick(AdapterView< ? > adapter, View view, int position, long id) 
	          {
	              Item item = (Item)listView.getAdapter().getItem(position);
	              // loadData takes the text itself as page content, so the text must be markup
	              // such as "<p>…</p>" and not a URL.
	              webView.loadData(item.getTexto(), "text/html; charset=utf-8", "UTF-8");
	              
	          }
	      });
		
	}

	public ListView getListView() {
		return listView;
	}


	public void setListView(ListView listView) {
		this.listView = listView;
	}


	public WebView getWebView() {
		return webView;
	}


	public void setWebView(WebView webView) {
		this.webView = webView;
	}

}
