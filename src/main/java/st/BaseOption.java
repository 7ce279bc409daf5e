package st;

/**
 * An option button of the game. GameMain only declares its buttons (btnExchange, btnJili, btnMsg,
 * btnRepair, btnUpdate) of this type.
 */
public class BaseOption {
}
