/*
 * Draws an image button at whatever position it was last drawn. It shows the "over" image while
 * isUp is true and the "out" image otherwise, with text written on top. Both images are read once
 * from classpath resources in the constructor. Every hit test compares the event against a
 * 24-pixel square at the last drawn x and y, so draw must run before the tests mean anything.
 * mouseToogle and setToogle make isUp act as a toggle state rather than a hover state.
 */
package model;

import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.io.InputStream;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;
import javax.swing.JOptionPane;

/**
 * Representa o botão no RISKO 
 */
public class ButtonImage implements Constantes {
	
	/**
	 * Held only long enough to be read and then closed in the constructor's finally block.
	 */
	private InputStream urlImageOver;
	private InputStream urlImageOut;
	private Image imageOver;
	private Image imageOut;
	
	private Boolean isUp;
	/**
	 * Stays null until mouseClick runs. isToogle likewise stays null until mouseToogle or
	 * setToogle runs.
	 */
	private Boolean isClicked;
	
	public Boolean isToogle;
	public String text = "";
	
	private Font fonte = new Font(FONTE, Font.BOLD, TAMFONTE);
	private int x, y;
	
	public ButtonImage(ResourceBundle messages, String pathImageOver, String pathImageOut) {
		// Starting false means the "out" image is shown until a hit test or setToogle changes it.
		isUp = false;
		try {
			urlImageOver = getClass().getResourceAsStream(pathImageOver);
			if(urlImageOver != null)
				imageOver = ImageIO.read(urlImageOver);
			
			urlImageOut = getClass().getResourceAsStream(pathImageOut);
			if(urlImageOut != null)
				imageOut = ImageIO.read(urlImageOut);
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(null, messages.getString("image_not_found_error")+" (" + e.toString() + ")",
					messages.getString("error_title"),JOptionPane.ERROR_MESSAGE,null);
		} finally {
			// ImageIO.read does not close the stream it is given
			try {
				if(urlImageOver != null)
					urlImageOver.close();
				if(urlImageOut != null)
					urlImageOut.close();
			} catch(IOException e) {}
		}
	}
	
	/**
	 * Here the text is drawn with its baseline at y, so it sits above the image. The Graphics2D
	 * overload is picked instead whenever the argument's static type is Graphics2D.
	 */
	public void draw(Graphics g, int x, int y) {
		g.setFont(fonte);
		this.x = x;
		this.y = y;
		
		if(isUp) {
			g.drawImage(imageOver, x, y, null);
		} else {
			g.drawImage(imageOut, x, y, null);
		}
		g.drawString(text, x, y);
	}
	
	public void draw(Graphics2D g, int x, int y) {
		g.setFont(fonte);
		this.x = x;
		this.y = y;
		
		if(isUp) {
			g.drawImage(imageOver, x, y, null);
		} else {
			g.drawImage(imageOut, x, y, null);
		}
		// The text is offset by 7 and 16 pixels so it sits inside the image rather than above it.
		g.drawString(text, x+7, y+16);
	}
	// Modificar para receber um objeto e converter para ponto
	/**
	 * Checa se Mouse cruza o botão quando move
	 * @param event
	 * @return TRUE or FALSE
	 */
	public Boolean mouseUp(MouseEvent event) {
		// Both bounds are inclusive, so the square is 25 pixels wide. With x = 100, an event at
		// 124 hits and one at 125 misses.
		isUp = ((event.getX() >= x) && (event.getX() <= x + 24) && (event.getY() >= y) && (event.getY() <= y + 24));
		return isUp;
	}
	public Boolean mouseUp(Posicao event) {		
		// The same inclusive test as the MouseEvent version, applied to a Posicao.
		isUp = ((event.x >= x) && (event.x <= x + 24) && (event.y >= y) && (event.y <= y + 24));
		return isUp;
	}

	public Boolean mouseClick(MouseEvent event) {
		isClicked = ((event.getX() >= x) && (event.getX() <= x + 24) && (event.getY() >= y) && (event.getY() <= y + 24));
		return isClicked;
	}
	
	public Boolean mouseToogle(MouseEvent event) {
		isToogle = ((event.getX() >= x) && (event.getX() <= x + 24) && (event.getY() >= y) && (event.getY() <= y + 24));
		// A miss leaves isUp unchanged, and the method still returns the current state.
		if (isToogle) 
			if (isUp)
				isUp = false;
			else
				isUp = true;
		return isUp;
	}	
	public void setToogle(Boolean b) { 
		// Setting both keeps the drawn image consistent with the forced toggle state.
		isToogle = b;
		isUp = b;
	}
}
