/*
 * End screen for the last puzzle: it reads the finished puzzle number from the intent, applies the
 * asset fonts, and saves preferences so the menu starts over at puzzle 1; its single button
 * returns to PantallaPrincipal.
 */
package com.talrevel.ncispuzzle;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

public class PantallaFin extends Pantalla {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// obtiene el puzzle final que se ha finalizado
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		// The intent must carry this extra; PantallaJuego sends the number of the last puzzle
		// here.
		int numeroPuzzleFin = extras.getInt(PantallaPrincipal.EXTRA_PUZZLE_FIN);
		
		setContentView(R.layout.pantallafin);
		// Runs after setContentView because it looks up the button inside that layout.
		configurarBotones();
		
		TextView titulo = (TextView) findViewById(R.id.titulo_fin);
		TextView descripcion =  (TextView) findViewById(R.id.descripcion_fin);
		
		Typeface fuenteTexto = Typeface.createFromAsset(getAssets(), PantallaPrincipal.fuenteTexto);
		descripcion.setTypeface(fuenteTexto);
		titulo.setTypeface(fuenteTexto);
		
		SharedPreferences prefs = 
			    this.getSharedPreferences(PantallaPrincipal.preferencias, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		// Storing numeroPuzzleFin (for example 10, equal to numeroPuzzles) does not override the 1
		// written here, since PantallaPrincipal only uses a last finished value below
		// numeroPuzzles.
		editor.putInt(getString(R.string.prefpuzzle), 1);
		editor.putInt(getString(R.string.prefultpuzzlefin), numeroPuzzleFin);
		editor.apply();
	}
	
	protected void configurarBotones() {
		TextView boton_fin = (TextView) findViewById(R.id.boton_fin);
		Typeface font = Typeface.createFromAsset(getAssets(), PantallaPrincipal.fuenteBoton);
		boton_fin.setTypeface(font);
		
		boton_fin.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Intent intent = 
					new Intent(PantallaFin.this.getBaseContext(), PantallaPrincipal.class);
				startActivity(intent);
				overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
				// finish() drops this screen so Back from the main menu does not return to it.
				finish();
			}
		});
	}
	
}
