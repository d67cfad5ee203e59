package com.talrevel.ncispuzzle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Actividad que ejecuta el juego
 *
 */
public class PantallaJuego extends Activity {
    /* recurso de imagen del puzzle */
    protected int recursoImagen;
    /* tipo del recurso que contiene la imagen */
    protected final String tipoRecurso = "drawable";
    /* dimension del puzzle */
    protected int dimension = 3;
    /* imagen del puzzle */
    protected Bitmap imagen;
    /* objeto puzzle */
    protected Puzzle puzzle;
    /* tamaño del contenedor */
    protected int tamanoContenedor;
    /* tamaño de la imagen (depende del tamaño del contenedor) */
    protected int tamanoImagen;
    /* contenedor del puzzle */
    protected LinearLayout contenedor;
    /* puzzle */
    protected int numeroPuzzle = 0;
    /* dialogo de juego terminado */
    protected Dialog dialogoTerminado;
    /* fuente de los botones */
    protected Typeface fuenteBoton;
    /* fuente del texto */
    protected Typeface fuenteTexto;
    /* prefijo del imagen del puzzle */
    protected final String prefijoPuzzle = "puzzle";


    /**
     * Evento de inicio de la actividad
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pantallajuego);


        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        // Puzzle numbers start at 1. They come from the main screen, the mix button or the
        // next-puzzle button.
        numeroPuzzle = extras.getInt(PantallaPrincipal.EXTRA_PUZZLE);

        String recursoPuzzle = String.valueOf(numeroPuzzle);
        // The drawable name is the prefix plus the number; for example, 4 gives "puzzle4".
        recursoPuzzle = this.prefijoPuzzle + recursoPuzzle;

        contenedor = (LinearLayout) findViewById(R.id.contenedorvistapuzzle);
        // getIdentifier returns 0 when no drawable has that name, and loading resource 0 below
        // throws Resources.NotFoundException.
        recursoImagen = this.getResources().getIdentifier(recursoPuzzle, tipoRecurso, this.getPackageName());

        TextView titulo = (TextView) findViewById(R.id.titulo_texto);
        TextView descripcion =  (TextView) findViewById(R.id.descripcion_swipe);

        fuenteTexto = Typeface.createFromAsset(getAssets(), PantallaPrincipal.fuenteTexto);
        descripcion.setTypeface(fuenteTexto);
        titulo.setTypeface(fuenteTexto);

        // The layout text is used as a prefix; for example, "Puzzle " plus 4 gives "Puzzle 4".
        String strTitulo = titulo.getText().toString() + numeroPuzzle;
        titulo.setText(strTitulo);

        TextView boton_aba = (TextView) findViewById(R.id.boton_abandonar);
        TextView boton_mez = (TextView) findViewById(R.id.boton_mezclar);
        fuenteBoton = Typeface.createFromAsset(getAssets(), PantallaPrincipal.fuenteBoton);
        boton_aba.setTypeface(fuenteBoton);
        boton_mez.setTypeface(fuenteBoton);

        boton_mez.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Relaunches the same puzzle in a new activity. This builds a new Puzzle, so the
                // gap and the shuffle are drawn again.
                final Intent intent =
                        new Intent(PantallaJuego.this.getBaseContext(), PantallaJuego.class);
                intent.putExtra(PantallaPrincipal.EXTRA_PUZZLE, numeroPuzzle);
                startActivity(intent);
                overridePendingTransition(R.anim.close_main, R.anim.open_next);
                finish();
            }
        });

        boton_aba.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Intent intent =
                        new Intent(PantallaJuego.this.getBaseContext(), PantallaPrincipal.class);
                startActivity(intent);
                overridePendingTransition(R.anim.left_slide_in, R.anim.right_slide_out);
                finish();
            }
        });

        ImageView imgref = (ImageView) findViewById(R.id.imagen_referencia);
        Drawable d = getResources().getDrawable(recursoImagen);
        imgref.setImageDrawable(d);
    }

    /**
     * Evento de reinicio de la actividad. La primera vez que la actividad
     * está disponible se crea el puzzle; al volver se conserva la partida.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (puzzle != null)
            return;

        // The container width is only known after layout, so sizing and building the board wait
        // for the first global layout pass.
        ViewTreeObserver arbol = contenedor.getViewTreeObserver();

        // actualizamos el tamaño del contenedor, asignando el mismo ancho al largo
        arbol.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {

                View ll = PantallaJuego.this.findViewById(R.id.contenedorvistapuzzle);

                ViewGroup.LayoutParams layout = ll.getLayoutParams();
                tamanoContenedor = ll.getWidth();
                // Makes the board square by setting its height equal to its width.
                layout.height = tamanoContenedor;

                ll.setLayoutParams(layout);
                // Removing the listener stops the height change from firing another layout pass
                // that would add a second board.
                ll.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                actualizarUI();
            }
        });
    }

    /**
     * Actualiza datos generales de la actividad.
     */
    protected void actualizarUI() {
        imagen = BitmapFactory.decodeResource(getResources(), this.recursoImagen);
        // se resta un píxel por cada separación entre piezas
        tamanoImagen = this.tamanoContenedor - (this.dimension + 1);

        // For example, a 304 px container on a 3x3 board gives a 300 px image cut into 100 px
        // pieces. Puzzle places them every 101 px (304 / 3), at 1, 102 and 203, which leaves 1 px
        // gaps.
        imagen = Bitmap.createScaledBitmap(imagen, this.tamanoImagen, this.tamanoImagen, true);
        puzzle = new Puzzle(imagen, this.dimension, this.tamanoContenedor);
        contenedor.addView(new VistaPuzzle(this, puzzle));
    }

    /**
     * Muestra el diálogo cuando el juego ha finalizado
     */
    protected void juegoTerminado() {
        SharedPreferences prefs =
                this.getSharedPreferences(PantallaPrincipal.preferencias, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The next puzzle is saved as soon as this one is solved. After the last puzzle this
        // stores 1, as the end screen does, so that leaving from the dialog also starts over.
        editor.putInt(getString(R.string.prefpuzzle),
                numeroPuzzle < PantallaPrincipal.numeroPuzzles ? numeroPuzzle + 1 : 1);
        editor.apply();

        dialogoTerminado = new Dialog(PantallaJuego.this, R.style.Theme_Dialog_Translucent);
        dialogoTerminado.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogoTerminado.setCancelable(true);
        dialogoTerminado.setContentView(R.layout.dialogoterminado);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogoTerminado.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        TextView titulo = (TextView) dialogoTerminado.findViewById(R.id.titulo_dialogo);
        TextView descripcion =  (TextView) dialogoTerminado.findViewById(R.id.descripcion_dialogo);
        descripcion.setTypeface(fuenteTexto);
        titulo.setTypeface(fuenteTexto);

        TextView boton_sig = (TextView) dialogoTerminado.findViewById(R.id.boton_siguiente);
        boton_sig.setTypeface(fuenteBoton);

        boton_sig.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogoTerminado.cancel();
                Intent intent;
                // The last puzzle leads to the end screen, and every other puzzle opens the next
                // one.
                if(numeroPuzzle == PantallaPrincipal.numeroPuzzles) {
                    intent = new Intent(PantallaJuego.this.getBaseContext(), PantallaFin.class);
                    intent.putExtra(PantallaPrincipal.EXTRA_PUZZLE_FIN, numeroPuzzle);

                } else {
                    intent = new Intent(PantallaJuego.this.getBaseContext(), PantallaJuego.class);
                    intent.putExtra(PantallaPrincipal.EXTRA_PUZZLE, numeroPuzzle + 1);
                }
                startActivity(intent);
                overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
                finish();
            }
        });

        dialogoTerminado.show();
        // The full-width attributes are applied after show(), once the dialog window exists with
        // its content.
        dialogoTerminado.getWindow().setAttributes(lp);
    }

    /**
     * Manejador para ejecutar el diálogo cuando el juego
     * ha finalizado
     */
    @SuppressLint("HandlerLeak")
    class RefreshHandler extends Handler {
        /**
         * Evento de ejecución
         */
        @Override
        public void handleMessage(Message msg) {
            juegoTerminado();

        }
    }

    /* instancia del manejador  */
    public RefreshHandler manejador = new RefreshHandler();

}
