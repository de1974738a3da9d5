// Stands in for the learning web page that hosts RiskoApplet: it hands the applet its parameters
// (name=value arguments) through an AppletStub, calls init() from the main thread as a browser does,
// shows the applet in an 800x600 window and, when the window is closed, prints getAnswer() and
// getEvaluation(), as the page collects them.
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

@SuppressWarnings("removal")
public class RiskoPage {

	public static void main(String[] args) throws Exception {
		final Map<String, String> parametros = new HashMap<String, String>();
		for(String a : args)
			parametros.put(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
		final RiskoApplet applet = new RiskoApplet();
		applet.setStub(new AppletStub() {
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			public String getParameter(String nome) { return parametros.get(nome); }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int largura, int altura) { }
		});
		applet.init();
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				JFrame janela = new JFrame("RISKO");
				janela.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				janela.addWindowListener(new WindowAdapter() {
					public void windowClosing(WindowEvent e) {
						System.out.println(applet.getAnswer());
						System.out.println(applet.getEvaluation());
					}
				});
				janela.add(applet);
				janela.setSize(800, 600);
				janela.setVisible(true);
			}
		});
	}
}
