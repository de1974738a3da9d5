/*
 * Shared numeric and text constants; any class implementing the interface, such as ButtonImage,
 * can use them unqualified. The groups are measures and tolerances, font settings, priorities,
 * entity types, geometric sizes, tip types, limit types, box components, pencil codes and task
 * request codes. Values repeat across groups, for example 1 means DESTACADO, SIMPLES,
 * BRACOPONTASECA, GRAFITE, CABO and BACK. A bare int therefore never shows which group it came
 * from, and callers have to know the group from context.
 */
package model;

/**
 * Constantes para o Risko
 */
public interface Constantes {
		
	public static final double UNIDADE = 29.4;
	public static final double ALTPAPEL = 29.7;
	public static final double LARGPAPEL = 21.0;
	public static final double POLEGADA = 2.54; 
	public static final String FONTE = "Sans";
	/**
	 * FONTE and TAMFONTE are combined with bold style in ButtonImage's font.
	 */
	public static final int CORFUNDO = 113;
	public static final int NINST = 7;
	public static final int TAMFONTE = 14;
	/**
	 * The only negative integer here, so it never equals any of the grouped codes, which all start
	 * at 0.
	 */
	public static final int VAZIO = -1;
	public static final int TOLERANCIA = 2;
	public static final int ANGTOL = 20;
	public static final int PERTO = 200;
	/**
	 * INFINITO is 1e9 and PRECISAO is 1e-6.
	 */
	public static final double INFINITO = 1e9;
	public static final double PRECISAO = 0.000001;
	
	// Prioridades
	public static final int NORMAL = 0;
	/**
	 * Priorities run consecutively, 0 through 2.
	 */
	public static final int DESTACADO = 1;
	public static final int VINCULADO = 2;
	
	// Tipos de entidades
	public static final int LIVRE = 0;
	public static final int SIMPLES = 1;
	public static final int DUPLO = 2;
	
	// Geometricos
	public static final int LARGURA = 14;
	/**
	 * These two share the values 1 and 2 with the tip types GRAFITE and BRACOGRAF below.
	 */
	public static final int BRACOPONTASECA = 1;
	public static final int BRACOGRAFITE = 2;
	public static final int ALTURAESQ = 200;
	public static final int TAMCOMPASSO = 120;
	public static final int TAMLAPIS = 120;
	public static final int LARGLAPIS = 12;	
	
	// Tipos de pontas
	public static final int PONTASECA = 0;
	public static final int GRAFITE = 1;
	public static final int BRACOGRAF = 2;
	
	// Tipos de limites
	public static final int CORPO = 2;
	/**
	 * Limit types start at 2 (CORPO) and run consecutively to TROCA_LINHA at 5.
	 */
	public static final int TOPO = 3;
	public static final int ANEL = 4;
	public static final int TROCA_LINHA = 5;
	
	// Componentes da caixa
	public static final int CAIXA = 0;
	/**
	 * Box components are 0 through 2.
	 */
	public static final int CABO = 1;
	public static final int LENTE = 2;
	
	// Tipos de lapis na caixa
	public final static int[] CAIXALAPIS = {0x1, 0x2, 0x3, 0x4, 0x5, 0x6, 0x7, 0x8, 0x9, 0xA, 0xB, 0xC, 0xD, 0xE, 0xF, 0x10, 0x11, 0x12};
	
	// Tipo de solicitacoes nas tarefas
	public static final int PLAYER = 0;
	/**
	 * Task request codes run consecutively from PLAYER at 0 to NEXT at 4.
	 */
	public static final int BACK = 1;
	public static final int BACKWARD = 2;
	public static final int FORWARD = 3;
	public static final int NEXT = 4;
	
	
}
