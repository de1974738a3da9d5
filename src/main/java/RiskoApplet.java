/*
 * Runs the RISKO drawing area as an applet: init loads the "i18n.lang" message bundle for the
 * default locale, then builds the interface on the Swing event thread. createGUI builds a Tela
 * from those messages and the "MA_PARAM_noInstruments" parameter. It can feed Tela a proposition
 * from "MA_PARAM_Proposition", given either inline or as a URL to fetch. getAnswer passes through
 * to the same Tela, so it needs createGUI to have run.
 */
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.swing.JApplet;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import view.Tela;

public class RiskoApplet extends JApplet {

	private static final long serialVersionUID = 7488512939532542640L;
	// Area de desenho
	private Tela tela;
	/**
	 * Shared by init's error dialog, every dialog in createGUI and the Tela instance.
	 */
	private ResourceBundle messages;

	// Inicialização do Applet
	public void init() {
		try {
			Locale currentLocale = Locale.getDefault();
			messages = ResourceBundle.getBundle("i18n.lang", currentLocale);
			// invokeAndWait blocks until createGUI finishes, so an exception thrown inside it
			// reaches the catch below wrapped in an InvocationTargetException.
			SwingUtilities.invokeAndWait(new Runnable() {
				public void run() {	createGUI(); }
			});
		}catch(Exception e)   {
			JOptionPane.showMessageDialog(this, messages.getString("gui_error")+"(" + e.toString() + ")",
					messages.getString("error_title"), JOptionPane.ERROR_MESSAGE,null);
		}
	}

	private void createGUI() {
		// getParameter yields null for an absent parameter, which the check below treats like an
		// empty proposition.
		String prop = getParameter("MA_PARAM_Proposition");
		String examples = getParameter("MA_PARAM_noInstruments");
				
		// examples is passed on unchanged, even when the parameter is missing and it is null.
		tela = new Tela(messages, examples);
		tela.setSize(800, 600);

		// Para rodar sem ler uma proposição
		if((prop != null) && !prop.isEmpty()) {
			// Código direto
			if(prop.startsWith("# RISKO"))			
				tela.lerCodigo(prop);
			else {
				String s = "";
				BufferedReader entradaAlta = null;
				try {
					// Proposição lida a partir de uma URL
					URL url = new URL(null,prop);
					entradaAlta = new BufferedReader(new
							InputStreamReader(url.openStream()));
					// prop now switches from holding the URL to accumulating the fetched text.
					prop = "";
					while ((s = entradaAlta.readLine()) != null) {
						// Each line ends up terminated by "!" exactly once. For example, lines "a"
						// and "b!" give "a!b!", and an empty line gives "!".
						if(!s.endsWith("!"))
							s+="!";
						prop += s;
					}
					entradaAlta.close();
					// Reached only after the whole stream was read, so a failed read never passes
					// partial text to Tela.
					tela.lerCodigo(prop);
				} catch(MalformedURLException e) {
					JOptionPane.showMessageDialog(this, messages.getString("applet_url_error")+" (" + e.toString() +
							")", messages.getString("error_title"), JOptionPane.ERROR_MESSAGE,null);
				} catch(IOException e)	{
					JOptionPane.showMessageDialog(this, messages.getString("applet_content_error")+" (" + e.toString() +
							")", messages.getString("error_title"), JOptionPane.ERROR_MESSAGE,null);
				} catch(Exception e) {
					JOptionPane.showMessageDialog(this, messages.getString("error_text")+
							e.getLocalizedMessage() + " (" + e.toString() + ")", messages.getString("error_title"),
							JOptionPane.ERROR_MESSAGE,null);
				} finally {
					// Closes the reader and its stream when the reading fails midway
					try {
						// entradaAlta is still null when building the URL or opening the stream
						// failed. Closing a BufferedReader that is already closed has no effect.
						if(entradaAlta != null)
							entradaAlta.close();
					} catch(IOException e) {}
				}
			}
		}		
		// Added in every case, with no proposition or after a failed fetch too.
		add(tela);
	}

	public String getAnswer() { return tela.gerarCodigo(null);	}
	/**
	 * Always "0", whatever has been drawn.
	 */
	public String getEvaluation() {	return "0";	}
		
}
