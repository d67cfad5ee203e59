package com.talrevel.ncispuzzle;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * Superclase de las antallas de la aplicación, con métodos comunes
 * a todas las pantallas del juego
 *
 */
public class Pantalla extends Activity {

    /**
     * Carga una imagen y crea un objeto Drawable
     * 
     * @param id
     *            identificador de la imagen
     * @param imagen
     *            objeto imagen
     * @return objeto Drawable
     */
    protected Drawable cargarDrawable(int id, Bitmap imagen) {
        // Decodes at the resource's density and wraps it with this screen's resources so the
        // drawable keeps that density. The result is only returned.
        imagen = BitmapFactory.decodeResource(this.getResources(), id);
        Drawable drawable = new BitmapDrawable(this.getResources(), imagen);

        return drawable;
    }

    /**
     * Carga una imagen y crea un objeto Bitmap
     * 
     * @param id
     *            identificador de la imagen
     * @param imagen
     *            objeto imagen
     * @return objeto Bitmap con la imagen
     */
    protected Bitmap cargarBitmap(int id, Bitmap imagen) {
        // Returns a new bitmap decoded from the resource id.
        imagen = BitmapFactory.decodeResource(this.getResources(), id);

        return imagen;
    }

}
