/*
 * An effect box that grows from a fixed point. setEffect() places it at (240,160) with zero size
 * and random g and s. move() then widens it by 6 pixels per frame until pt reaches 100, when
 * dispend turns true and the box stays at 600x600. dispOff() clears it.
 */
package dp.android.GoldenLion;

import android.graphics.Point;

import dp.android.framework.Graphics;

import java.util.Random;

public class Effect {
	
	private static Random rand = new Random();

	private float HOLI = 400;
	private float x = 0;
	private float y = 0;
	private float disp_x = 100F ;
	private float disp_y = 100F ;
	private float disp_w  = 10;
	private float disp_h  = 10;	
	private float g =   10  ;
	private float gd =   1  ;
	private float s =   1  ;
	
	private boolean disping  = false ;	
	private boolean dispend  = true ;	
	
	public int pt          = 0;
	public int pat          = 0;
	public int type        = 0;
	

	public void init( int player ){
		disping = false ;
		dispend = true ;
	}
	
	public void setEffect(){	
		pt = 0;
		disp_x = 240;
		disp_y = 160;
		disping = true ;
		dispend = false ;		
		disp_w = 0;
		disp_h = 0;	

		// g falls in 9 to 24.
		g = 9+rand(16);
		if( g > 25 )  g = 25 ;
		
		// rand(10) is 0 to 9, so s falls in -4 to 5.
		s = 5-rand(10);
		if( s > 5 )  s = 5 ;
		if( s < -5 )  s = -5 ;
	}
	
	public boolean isDisping(){		
		return disping ;
	}
	
	public boolean isDispEnd(){
		return dispend ;
	}
	public void move(){
		if( disping ){
			// pt is held at 100, so dispend stays true on later calls.
			if( ++pt > 100 ){
				dispend = true ;			
				pt=100;
			}
			disp_w = pt*6;
			disp_h = pt*6;
		}	
	}
	
	
	public void dispOff(){
		disping = false ;
		pt = 0 ;
	}
	
	/**
	 * As the box grows the center moves away from (240,160); at pt 100 it is (540,460).
	 */
	public Point getCenter(){
		return new Point( (int)(disp_x + disp_w/2),(int)(disp_y + disp_h/2) );
	}
	
	public void draw(Graphics g){
		
	}

	
	/**
	 * The sign bit is cleared, so the result is 0 to num-1.
	 */
	private static int rand(int num) {

		return ((rand.nextInt() >>>1) % num);
	}
	
}
