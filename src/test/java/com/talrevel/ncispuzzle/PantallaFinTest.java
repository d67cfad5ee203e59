/*
 * Checks the end screen when it is opened with the last puzzle's number as EXTRA_PUZZLE_FIN.
 * Opening it must write the progress to the shared preferences file, so that a main screen opened
 * afterwards starts again from puzzle 1. Its button must then open the main screen and close
 * itself.
 */
package com.talrevel.ncispuzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The end screen.
 */
@RunWith(RobolectricTestRunner.class)
public class PantallaFinTest {

    @Test
    public void guardaElFinYVuelveAEmpezarDesdeElPrimero() {
        Intent intent = new Intent().putExtra(PantallaPrincipal.EXTRA_PUZZLE_FIN, PantallaPrincipal.numeroPuzzles);
        PantallaFin pantalla = Robolectric.buildActivity(PantallaFin.class, intent).setup().get();

        SharedPreferences prefs = pantalla.getSharedPreferences(PantallaPrincipal.preferencias, Context.MODE_PRIVATE);
        // prefpuzzle is set back to 1, while prefultpuzzlefin keeps the number that came in the
        // intent.
        assertEquals(1, prefs.getInt(pantalla.getString(R.string.prefpuzzle), 0));
        assertEquals(PantallaPrincipal.numeroPuzzles, prefs.getInt(pantalla.getString(R.string.prefultpuzzlefin), 0));
        // A main screen built only after the end screen reads those preferences, and its numPuzzle
        // must come out as 1.
        assertEquals(1, Robolectric.buildActivity(PantallaPrincipal.class).setup().get().numPuzzle);

        pantalla.findViewById(R.id.boton_fin).performClick();
        assertEquals(PantallaPrincipal.class.getName(),
                shadowOf(pantalla).getNextStartedActivity().getComponent().getClassName());
        // The end screen finishes itself, so back does not return to it.
        assertTrue(pantalla.isFinishing());
    }
}
