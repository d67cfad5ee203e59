package com.talrevel.ncispuzzle;

import android.graphics.Bitmap;

/**
 * x and y are pixel offsets on the board. 0,0 marks the piece left out of the map.
 */
public class Pieza {
	/* id de la pieza */
	int id;
	/* coordenada x de la pieza */
	int x;
	/* coordenada y de la pieza */
	int y;
	/* imagen de la pieza */
	Bitmap imagen;
	
	public Pieza(int id, int x, int y, Bitmap img) {
		this.id = id;
		this.x = x;
		this.y = y;
		this.imagen = img;
	}
}
