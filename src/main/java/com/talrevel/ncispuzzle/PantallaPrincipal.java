/*
 * Main menu of the game: it shows the start and share buttons, records the display size in static
 * fields, and picks which puzzle to open from the saved preferences. The start button launches
 * PantallaJuego with that number, while the share button builds a dialog whose three buttons send
 * a message or image through ACTION_SEND. Its public constants (font asset names, preferences
 * file, extra keys and the count of puzzles) are shared with the game and end screens.
 */
package com.talrevel.ncispuzzle;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.TextView;

/**
 * Actividad principal de la aplicación
 *
 */
public class PantallaPrincipal extends Pantalla {

    /* fuente de los botones */
    public static final String fuenteBoton = "Aller_Rg.ttf";
    /* fuente de texto */
    public static final String fuenteTexto = "Gaspar_Regular.otf";
    /* nombre de las preferencias */
    public static final String preferencias = "preferencias";
    /* clave del extra con el número de puzzle */
    public static final String EXTRA_PUZZLE = "puzzle";
    /* clave del extra con el puzzle final */
    public static final String EXTRA_PUZZLE_FIN = "puzzlefin";
    /* número de puzzle disponibles */
    public static final int numeroPuzzles = 10;
    /* dimensión del dispositivo */
    public static int pantallaWidth = 0, pantallaHeight = 0;

    /* número de puzzle */
    protected int numPuzzle;
    /* último puzzle finalizado */
    protected int ultimoPuzzleFinalizado;
    /* diálogo compartir */
    protected Dialog dialogoCompartir;

    /**
     * Evento de inicio de la actividad
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pantallaprincipal);
        // Overwrites the static pantallaWidth and pantallaHeight with the current display size in
        // pixels each time this screen is created.
        configurarDimensiones();
        configurarIniciar();
        configurarCompartir();

        SharedPreferences prefs = getSharedPreferences(preferencias, Context.MODE_PRIVATE);
        // With no saved value the game starts at puzzle 1.
        numPuzzle = prefs.getInt(getString(R.string.prefpuzzle), 1);

        // recupera el último puzzle finalizado
        ultimoPuzzleFinalizado = prefs.getInt(getString(R.string.prefultpuzzlefin), 0);
        // A saved last finished puzzle overrides prefpuzzle with the one after it: 3 gives
        // numPuzzle 4. The values 0 (nothing saved) and numeroPuzzles itself (10, stored by the
        // end screen) are skipped, so prefpuzzle decides. The start listener was set earlier but
        // reads numPuzzle only when clicked, so it sees this result.
        if(ultimoPuzzleFinalizado > 0 && ultimoPuzzleFinalizado < PantallaPrincipal.numeroPuzzles)
            numPuzzle = ultimoPuzzleFinalizado +1;
    }

    /**
     * Guarda en variable las dimensiones del dispositivo
     */
    protected void configurarDimensiones() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        // getMetrics fills displaymetrics in place with the default display's size.
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

        pantallaHeight = displaymetrics.heightPixels;
        pantallaWidth = displaymetrics.widthPixels;
    }

    /**
     * Función que configura el botón de iniciar el juego
     */
    protected void configurarIniciar() {
        TextView boton_emp = (TextView) findViewById(R.id.boton_empezar);
        Typeface font = Typeface.createFromAsset(getAssets(), PantallaPrincipal.fuenteBoton);
        boton_emp.setTypeface(font);

        boton_emp.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final Intent intent = new Intent(PantallaPrincipal.this.getBaseContext(), PantallaJuego.class);
                // PantallaJuego appends this number to its title and to the drawable name it loads
                // as the puzzle image.
                intent.putExtra(EXTRA_PUZZLE, numPuzzle);
                startActivity(intent);
                overridePendingTransition(R.anim.right_slide_in, R.anim.left_slide_out);
                // finish() removes the menu, so the game's buttons open a new PantallaPrincipal
                // instead of returning to this one.
                finish();
            }
        });
    }

    /**
     * Función que configura el botón de compartir
     */
    protected void configurarCompartir() {
        Button boton_com = (Button) findViewById(R.id.boton_compartir_prin);

        Animation animTranslate = AnimationUtils.loadAnimation(this, R.anim.translate);
        // The translate animation starts as soon as the menu is built, before any click.
        boton_com.startAnimation(animTranslate);

        boton_com.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialogoCompartir();
            }
        });
    }

    /**
     * Diálogo con las opciones de compartir
     */
    protected void dialogoCompartir() {
        // A new Dialog is built on every click and stored in dialogoCompartir, replacing the
        // previous reference.
        dialogoCompartir = new Dialog(PantallaPrincipal.this, R.style.Theme_Dialog_Translucent);
        dialogoCompartir.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogoCompartir.setCancelable(true);

        dialogoCompartir.setContentView(R.layout.dialogocompartir);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogoCompartir.getWindow().getAttributes());
        // Copies the dialog window's current attributes and widens them to the full screen width;
        // they are applied only after show().
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;

        // se habilita el botón de Facebook
        Button boton_facebook = (Button) dialogoCompartir.findViewById(R.id.imagen_facebook);

        boton_facebook.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");

                String texto = getResources().getString(R.string.msgshare_facebook);
                intent.putExtra(android.content.Intent.EXTRA_TEXT, texto);

                // setPackage limits the send to that single app; when it is not installed
                // startActivity throws ActivityNotFoundException, caught below.
                intent.setPackage(getResources().getString(R.string.package_facebook));

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Without that app nothing is shared; the third button offers the others.
                }
            }
        });

        // el botón de Twitter compartirá la imagen
        Button boton_twitter = (Button) dialogoCompartir.findViewById(R.id.imagen_twitter);
        boton_twitter.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                // Sends text plus an image stream, limited to the app named by package_twitter,
                // with the same not-installed handling as the Facebook button.
                intent.setType("image/png");

                String texto = getResources().getString(R.string.msgshare_otros);
                String textoImagen = getResources().getString(R.string.imagenshare);

                intent.putExtra(android.content.Intent.EXTRA_TEXT, texto);

                // The imagenshare string is appended right after the package name, so it must
                // itself begin with the path separator for the android.resource URI to be valid.
                Uri imagen = Uri.parse("android.resource://" + getPackageName() + textoImagen);

                intent.putExtra(Intent.EXTRA_STREAM, imagen);
                intent.setPackage(getResources().getString(R.string.package_twitter));

                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // Without that app nothing is shared; the third button offers the others.
                }
            }
        });

        // se abre un intent que permite al usuario escoger la aplicación para compartir
        Button boton_otros = (Button) dialogoCompartir.findViewById(R.id.imagen_otros);
        boton_otros.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/png");

                String texto = getResources().getString(R.string.msgshare_otros);
                String textoImagen = getResources().getString(R.string.imagenshare);

                intent.putExtra(android.content.Intent.EXTRA_TEXT, texto);

                Uri imagen = Uri.parse("android.resource://" + getPackageName() + textoImagen);

                intent.putExtra(Intent.EXTRA_STREAM, imagen);

                String titulo = getResources().getString(R.string.sharetitle);
                // Same text and image as the Twitter button but without setPackage, so the chooser
                // lets the user pick any app that accepts image/png sends.
                startActivity(Intent.createChooser(intent, titulo));

            }
        });

        dialogoCompartir.show();
        dialogoCompartir.getWindow().setAttributes(lp);
    }
}
