/*
 * Checks the launcher screen. lanzar takes the launch intent from the manifest, so the tests also
 * prove that this is the entry activity, and returns an unstarted controller so each test picks
 * its lifecycle steps. guardar writes the two progress keys that the screen reads when it opens.
 * The tests cover the layout, the fonts and the entry animation, which puzzle the screen picks
 * from saved progress, the start button and the three share targets.
 */
package com.talrevel.ncispuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The launcher screen, start playing and share.
 */
@RunWith(RobolectricTestRunner.class)
public class PantallaPrincipalTest {

    /**
     * The application context owns the same preferences file the activities use, so values written
     * here are what the screen reads.
     */
    private final Context contexto = RuntimeEnvironment.getApplication();

    /** Opens the launcher screen that the manifest names. */
    private ActivityController<PantallaPrincipal> lanzar() {
        Intent inicio = contexto.getPackageManager().getLaunchIntentForPackage(contexto.getPackageName());
        assertEquals(PantallaPrincipal.class.getName(), inicio.getComponent().getClassName());
        // build without setup leaves every lifecycle step to the caller.
        return Robolectric.buildActivity(PantallaPrincipal.class, inicio);
    }

    private PantallaPrincipal abrir() {
        return lanzar().setup().get();
    }

    private void guardar(int prefpuzzle, int ultimo) {
        contexto.getSharedPreferences(PantallaPrincipal.preferencias, Context.MODE_PRIVATE).edit()
                .putInt(contexto.getString(R.string.prefpuzzle), prefpuzzle)
                .putInt(contexto.getString(R.string.prefultpuzzlefin), ultimo).commit();
    }

    @Test
    public void abreConSuLayoutFuentesYAnimacion() {
        ActivityController<PantallaPrincipal> controlador = lanzar().create();
        PantallaPrincipal pantalla = controlador.get();
        // The animation is taken right after create, before later steps can clear it, and it is
        // checked only once the screen is visible.
        Animation animacion = pantalla.findViewById(R.id.boton_compartir_prin).getAnimation();
        controlador.start().resume().visible();

        assertTrue(animacion instanceof TranslateAnimation && animacion.hasEnded());
        assertNotNull(pantalla.findViewById(R.id.pantallaprincipal));
        TextView empezar = pantalla.findViewById(R.id.boton_empezar);
        assertEquals("Aller_Rg.ttf", shadowOf(empezar.getTypeface()).getFontDescription().getFamilyName());
        // With nothing saved, the screen starts at puzzle 1.
        assertEquals(1, pantalla.numPuzzle);
    }

    @Test
    public void leeElProgresoGuardado() {
        guardar(3, 4);
        // With 3 saved as next and 4 as last finished, the screen starts one past the last
        // finished, at 5.
        assertEquals(5, abrir().numPuzzle);

        guardar(7, PantallaPrincipal.numeroPuzzles);
        // When the last finished is the final puzzle, the saved 7 is kept, not replaced by a
        // number past the end.
        assertEquals(7, abrir().numPuzzle);
    }

    @Test
    public void empezarAbreElPuzzleGuardado() {
        // A last finished of 0 leaves the saved 6 as the puzzle to open.
        guardar(6, 0);
        PantallaPrincipal pantalla = abrir();

        pantalla.findViewById(R.id.boton_empezar).performClick();

        Intent siguiente = shadowOf(pantalla).getNextStartedActivity();
        assertEquals(PantallaJuego.class.getName(), siguiente.getComponent().getClassName());
        assertEquals(6, siguiente.getIntExtra(PantallaPrincipal.EXTRA_PUZZLE, 0));
        assertTrue(pantalla.isFinishing());
    }

    @Test
    public void compartirEnviaATresDestinos() throws Exception {
        PantallaPrincipal pantalla = abrir();
        pantalla.findViewById(R.id.boton_compartir_prin).performClick();
        android.app.Dialog dialogo = ShadowDialog.getLatestDialog();
        assertTrue(dialogo.isShowing());

        ((Button) dialogo.findViewById(R.id.imagen_facebook)).performClick();
        Intent facebook = shadowOf(pantalla).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, facebook.getAction());
        assertEquals("text/plain", facebook.getType());
        assertEquals(pantalla.getString(R.string.package_facebook), facebook.getPackage());
        // The first two targets are addressed to a single app by package name: the first sends
        // text, the second sends the image through an android.resource URI, which must decode as a
        // bitmap.
        assertEquals(pantalla.getString(R.string.msgshare_facebook), facebook.getStringExtra(Intent.EXTRA_TEXT));

        ((Button) dialogo.findViewById(R.id.imagen_twitter)).performClick();
        Intent twitter = shadowOf(pantalla).getNextStartedActivity();
        assertEquals("image/png", twitter.getType());
        assertEquals(pantalla.getString(R.string.package_twitter), twitter.getPackage());
        Uri imagen = twitter.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("android.resource", imagen.getScheme());
        assertNotNull(BitmapFactory.decodeStream(pantalla.getContentResolver().openInputStream(imagen)));

        ((Button) dialogo.findViewById(R.id.imagen_otros)).performClick();
        Intent otros = shadowOf(pantalla).getNextStartedActivity();
        // The third target wraps the share in the system chooser, titled with sharetitle.
        assertEquals(Intent.ACTION_CHOOSER, otros.getAction());
        assertEquals(pantalla.getString(R.string.sharetitle), otros.getCharSequenceExtra(Intent.EXTRA_TITLE));

        // without those two apps installed their buttons start nothing, and the screen stays
        shadowOf(pantalla.getApplication()).checkActivities(true);
        ((Button) dialogo.findViewById(R.id.imagen_facebook)).performClick();
        ((Button) dialogo.findViewById(R.id.imagen_twitter)).performClick();
        assertNull(shadowOf(pantalla).getNextStartedActivity());
        assertTrue(dialogo.isShowing());
    }
}
