/*
 * Drives RiskoApplet the way a page would: parameters come from an overridden getParameter, init()
 * runs off the event thread, and a watcher thread closes any dialog and records its title and
 * message. The drawing area the applet puts in its content pane is then checked by painting it
 * into an 800x600 image and by dispatching synthetic mouse events on the event thread. Results are
 * read through getAnswer and getEvaluation. Tela is also checked directly, for how it reads and
 * writes codes.
 */
import static org.junit.Assert.*;

import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import view.Tela;

public class RiskoAppletTest {

	private final ResourceBundle messages = ResourceBundle.getBundle("i18n.lang");
	private final Map<String, String> parametros = new HashMap<String, String>();
	private RiskoApplet applet;
	/**
	 * These fields are written by different threads, iniciado by the test thread after init() and
	 * dialogo by the watcher, hence volatile.
	 */
	private volatile boolean iniciado;
	private volatile String dialogo;

	// Faz a parte da pagina: entrega os parametros e chama init() fora da thread de eventos,
	// fechando o dialogo que aparecer
	private Tela iniciar(String... pares) throws Exception {
		parametros.clear();
		for(int i = 0; i < pares.length; i += 2)
			parametros.put(pares[i], pares[i + 1]);
		applet = new RiskoApplet() {
			public String getParameter(String nome) { return parametros.get(nome); }
		};
		iniciado = false;
		dialogo = null;
		// Polls every 20 ms until init() returns or a dialog has been recorded; disposing the
		// dialog lets init() go on if it waits on it.
		new Thread(() -> {
			while(!iniciado && dialogo == null) {
				for(Window w : Window.getWindows())
					if(w instanceof JDialog && w.isShowing()) {
						JDialog d = (JDialog) w;
						// Records the dialog as "title: message", the form the error tests match
						// with startsWith.
						dialogo = d.getTitle() + ": " + ((JOptionPane) d.getContentPane().getComponent(0)).getMessage();
						d.dispose();
					}
				try { Thread.sleep(20); } catch(InterruptedException e) { return; }
			}
		}).start();
		applet.init();
		iniciado = true;
		// Returns null when init() put nothing in the content pane.
		return applet.getContentPane().getComponentCount() == 0 ? null : (Tela) applet.getContentPane().getComponent(0);
	}

	private BufferedImage pintar(Tela tela) throws Exception {
		BufferedImage img = new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB);
		// Painting runs on the event thread, and this call returns only when it is done.
		SwingUtilities.invokeAndWait(() -> tela.paint(img.createGraphics()));
		return img;
	}

	// Aperta em x,y e arrasta pelos pontos seguintes
	private void arrastar(Tela tela, int... xy) throws Exception {
		for(int i = 0; i < xy.length; i += 2) {
			// The first pair becomes a press and each later pair a drag, with modifiers 0, one
			// click and button 1.
			MouseEvent e = new MouseEvent(tela, i == 0 ? MouseEvent.MOUSE_PRESSED : MouseEvent.MOUSE_DRAGGED,
					0, 0, xy[i], xy[i + 1], 1, false, MouseEvent.BUTTON1);
			// invokeAndWait has each event processed before the next one is built, keeping the
			// press and the drags in order.
			SwingUtilities.invokeAndWait(() -> tela.dispatchEvent(e));
		}
	}

	// Cinza do botao escolhido, branco dos outros
	private void assertBotoes(BufferedImage img, int escolhido) {
		for(int i = 0; i < 3; i++)
			assertEquals(i == escolhido ? 0xC8C8C8 : 0xFFFFFF, img.getRGB(12 + 30 * i, 30) & 0xFFFFFF);
	}

	private boolean escuro(BufferedImage img, int x, int y) {
		// Only the low byte, blue, is checked, so any pixel whose blue is below 100 counts as
		// drawn.
		return (img.getRGB(x, y) & 0xFF) < 100;
	}

	@Test
	public void startShowsEmptyAreaWithPencilChosen() throws Exception {
		Tela tela = iniciar();
		assertNull(dialogo);
		assertEquals(800, tela.getWidth());
		assertEquals(600, tela.getHeight());
		// No parameters gives an empty construction, whose answer is only the header.
		assertEquals("# RISKO!", applet.getAnswer());
		assertBotoes(pintar(tela), 0);
	}

	@Test
	public void propositionAsCodeComesBackAsAnswer() throws Exception {
		String codigo = "# RISKO!1 100 100 400 300!2 300 300 400 300!0 50 500 80 520 120 510!";
		iniciar("MA_PARAM_Proposition", codigo);
		// The answer equals the input because gerarCodigo writes pieces in the same form lerCodigo
		// reads.
		assertEquals(codigo, applet.getAnswer());
		assertEquals("0", applet.getEvaluation());
	}

	@Test
	public void propositionFromAnAddress() throws Exception {
		File f = File.createTempFile("risko", ".txt");
		f.deleteOnExit();
		Files.write(f.toPath(), Arrays.asList("# RISKO", "1 100 100 400 300", "", "2 300 300 400 300!"));
		iniciar("MA_PARAM_Proposition", f.toURI().toString());
		assertNull(dialogo);
		// The expected answer shows that each file line became its own piece and that the blank
		// line added none.
		assertEquals("# RISKO!1 100 100 400 300!2 300 300 400 300!", applet.getAnswer());
	}

	@Test
	public void addressErrorsShowTheirDialogAndTheArea() throws Exception {
		File ruim = File.createTempFile("risko", ".txt");
		ruim.deleteOnExit();
		Files.write(ruim.toPath(), Arrays.asList("# RISKO", "3 1 1"));
		// The cases are a URL with an unknown scheme, a file that does not exist, and a file whose
		// trace type 3 is out of range.
		String[][] casos = {{"nothing:here", "applet_url_error"},
				{new File(ruim.getPath() + ".none").toURI().toString(), "applet_content_error"},
				{ruim.toURI().toString(), "error_text"}};
		for(String[] caso : casos) {
			// Each failure still leaves the drawing area in place and the construction empty.
			assertNotNull(iniciar("MA_PARAM_Proposition", caso[0]));
			assertTrue(dialogo, dialogo.startsWith(messages.getString("error_title") + ": " + messages.getString(caso[1])));
			assertEquals("# RISKO!", applet.getAnswer());
		}
		// A piece made of only a type and one number has fewer than 3 tokens, so lerCodigo throws.
		iniciar("MA_PARAM_Proposition", "# RISKO!1 1!");
		assertTrue(dialogo, dialogo.startsWith(messages.getString("error_title") + ": " + messages.getString("gui_error")));
	}

	@Test
	public void instrumentsDraw() throws Exception {
		Tela tela = iniciar();
		// Paints once before any click, so the buttons have been drawn where the clicks at 45,15
		// and 75,15 aim.
		pintar(tela);
		arrastar(tela, 100, 100, 110, 120, 130, 140);
		// Apertar um botao escolhe o instrumento e nao desenha
		arrastar(tela, 45, 15, 300, 300);
		// With the ruler, 250,200 is replaced by 300,250, so the answer keeps only the endpoints
		// and 250,200 stays blank.
		arrastar(tela, 200, 200, 250, 200, 300, 250);
		arrastar(tela, 75, 15);
		// With the compass, the centre is 400,400 and the last point 450,400, giving radius 50, so
		// 400,450 on the circle is dark and the centre is not.
		arrastar(tela, 400, 400, 420, 420, 450, 400);
		assertEquals("# RISKO!0 100 100 110 120 130 140!1 200 200 300 250!2 400 400 450 400!", applet.getAnswer());
		BufferedImage img = pintar(tela);
		assertBotoes(img, 2);
		assertTrue(escuro(img, 105, 110) && escuro(img, 250, 225) && escuro(img, 400, 450));
		assertFalse(escuro(img, 250, 200) || escuro(img, 400, 400));
	}

	@Test
	public void exampleModeHasNoButtonsAndDrawsNothing() throws Exception {
		Tela tela = iniciar("MA_PARAM_Proposition", "# RISKO!1 100 100 400 300!", "MA_PARAM_noInstruments", "true");
		// With no listeners, the press and the drag change nothing.
		arrastar(tela, 15, 15, 200, 200);
		assertEquals("# RISKO!1 100 100 400 300!", applet.getAnswer());
		BufferedImage img = pintar(tela);
		// The pixel where the first button would be matches a plain background pixel.
		assertEquals(img.getRGB(500, 580), img.getRGB(12, 30));
	}

	@Test
	public void codeReadingSkipsHeadersAndRefusesMalformedPieces() throws Exception {
		Tela tela = new Tela(messages, "true");
		// The extra spaces fall away in the split on whitespace runs, and the blank piece and the
		// # pieces are dropped.
		tela.lerCodigo("# RISKO! !#nota!2  10 10   20 10 !");
		assertEquals("# RISKO t!2 10 10 20 10!", tela.gerarCodigo("t"));
		// The pieces are a type out of range, too few tokens, an even token count, and
		// non-numbers.
		for(String ruim : new String[] {"3 1 1", "1", "1 1 1 1", "1 a b"})
			try {
				tela.lerCodigo("# RISKO!" + ruim + "!");
				fail(ruim);
			} catch(IllegalArgumentException e) { }
	}
}
