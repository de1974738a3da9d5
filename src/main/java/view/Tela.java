/*
 * Holds a construction as two parallel lists, one of trace types and one of point lists, and
 * builds it from mouse presses and drags using the instrument chosen on the buttons.
 * paintComponent draws each trace as a freehand path, a segment or a circle. lerCodigo replaces
 * the whole construction from text, and gerarCodigo writes it back in the same format, so reading
 * a generated code gives the same traces back. In examples mode the constructor stops early,
 * leaving no buttons and no mouse listeners, so only lerCodigo changes the construction.
 */
package view;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;

import javax.swing.JPanel;

import model.ButtonImage;
import model.Constantes;
import model.Posicao;

/**
 * Area de desenho do RISKO: a construcao e os botoes dos instrumentos
 */
public class Tela extends JPanel implements Constantes {

	private static final long serialVersionUID = 1L;
	// Botoes no indice do tipo de traco que desenham; nenhum no modo de exemplos
	private ButtonImage[] botoes = new ButtonImage[0];
	/**
	 * Type stored for each new trace; it is also the index of the pressed button, since a click on
	 * button i sets it to i.
	 */
	private int instrumento = LIVRE;
	// Tipo e pontos de cada traco, na ordem do desenho
	private List<Integer> tipos = new ArrayList<Integer>();
	private List<List<Posicao>> tracos = new ArrayList<List<Posicao>>();
	/**
	 * The trace being drawn is the same list object as the last element of tracos, so points that
	 * mouseDragged adds appear there; it is null after a button click or lerCodigo, which makes
	 * later drags do nothing.
	 */
	private List<Posicao> atual;

	public Tela(ResourceBundle messages, String examples) {
		// Calling equals on the literal also treats a null examples value as not true.
		if("true".equals(examples))
			return;
		String[] chaves = {"pencil", "ruler", "compass"};
		botoes = new ButtonImage[chaves.length];
		for(int i = 0; i < chaves.length; i++) {
			botoes[i] = new ButtonImage(messages, "/img/over.png", "/img/out.png");
			botoes[i].text = messages.getString(chaves[i]);
			// Only the button at index LIVRE starts pressed, matching the initial value of
			// instrumento.
			botoes[i].setToogle(i == LIVRE);
		}
		MouseAdapter mouse = new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				int escolhido = VAZIO;
				for(int i = 0; i < botoes.length; i++)
					if(botoes[i].mouseClick(e))
						escolhido = i;
				// A press on a button only changes the instrument, and clearing atual makes the
				// drag that follows draw nothing.
				if(escolhido != VAZIO) {
					instrumento = escolhido;
					for(int i = 0; i < botoes.length; i++)
						botoes[i].setToogle(i == escolhido);
					atual = null;
				} else {
					// Any other press starts a new trace at the press point, typed with the
					// current instrument.
					atual = new ArrayList<Posicao>();
					atual.add(new Posicao(e.getX(), e.getY()));
					tipos.add(instrumento);
					tracos.add(atual);
				}
				repaint();
			}

			public void mouseDragged(MouseEvent e) {
				if(atual == null)
					return;
				// With the ruler, pressing at 200,200 and dragging through 250,200 and 300,250
				// keeps 200,200 and 300,250: the second point is added first and then replaced.
				Posicao p = new Posicao(e.getX(), e.getY());
				// Regua e compasso guardam so o primeiro ponto e o atual
				if(instrumento != LIVRE && atual.size() > 1)
					atual.set(1, p);
				else
					atual.add(p);
				repaint();
			}
		};
		addMouseListener(mouse);
		addMouseMotionListener(mouse);
	}

	protected void paintComponent(Graphics g) {
		super.paintComponent(g);
		for(int i = 0; i < tracos.size(); i++) {
			List<Posicao> t = tracos.get(i);
			// a is the first point and b the last; in a single-point trace both are the same
			// point.
			Posicao a = t.get(0), b = t.get(t.size() - 1);
			if(tipos.get(i) == LIVRE)
				for(int j = 1; j < t.size(); j++)
					g.drawLine(t.get(j - 1).x, t.get(j - 1).y, t.get(j).x, t.get(j).y);
			else if(tipos.get(i) == SIMPLES)
				g.drawLine(a.x, a.y, b.x, b.y);
			else {
				// Any other type is a circle centred on the first point and passing through the
				// last: 400,400 to 450,400 gives r = 50 and an oval box at 350,350 of 100 by 100.
				int r = (int) Math.round(Math.hypot(b.x - a.x, b.y - a.y));
				g.drawOval(a.x - r, a.y - r, 2 * r, 2 * r);
			}
		}
		// Buttons are painted after the traces, 30 pixels apart starting at x = 10, so they stay
		// on top.
		for(int i = 0; i < botoes.length; i++)
			botoes[i].draw((Graphics2D) g, 10 + 30 * i, 10);
	}

	/**
	 * Troca a construcao pela do codigo: pecas "tipo x y x y ..." separadas por "!"
	 */
	public void lerCodigo(String codigo) {
		List<Integer> novosTipos = new ArrayList<Integer>();
		List<List<Posicao>> novosTracos = new ArrayList<List<Posicao>>();
		// The header piece, any piece starting with #, and blank pieces are all skipped.
		for(String peca : codigo.split("!")) {
			peca = peca.trim();
			if(peca.isEmpty() || peca.startsWith("#"))
				continue;
			String[] n = peca.split("\\s+");
			int tipo = Integer.parseInt(n[0]);
			// A piece needs a type in range plus at least one x y pair, which means an odd number
			// of tokens; a non-number fails in parseInt with NumberFormatException, which is
			// itself an IllegalArgumentException.
			if(tipo < LIVRE || tipo > DUPLO || n.length < 3 || n.length % 2 == 0)
				throw new IllegalArgumentException(peca);
			List<Posicao> pontos = new ArrayList<Posicao>();
			for(int j = 1; j < n.length; j += 2)
				pontos.add(new Posicao(Integer.parseInt(n[j]), Integer.parseInt(n[j + 1])));
			novosTipos.add(tipo);
			novosTracos.add(pontos);
		}
		// The new lists replace the old ones only after every piece has parsed, so a failure
		// leaves the current construction as it was.
		tipos = novosTipos;
		tracos = novosTracos;
		atual = null;
		repaint();
	}

	public String gerarCodigo(String titulo) {
		// An empty construction gives "# RISKO!", and one segment with title t gives "# RISKO t!1
		// x y x y!".
		StringBuilder codigo = new StringBuilder("# RISKO");
		if(titulo != null)
			codigo.append(' ').append(titulo);
		codigo.append('!');
		for(int i = 0; i < tracos.size(); i++) {
			codigo.append(tipos.get(i));
			for(Posicao p : tracos.get(i))
				codigo.append(' ').append(p.x).append(' ').append(p.y);
			codigo.append('!');
		}
		return codigo.toString();
	}
}
