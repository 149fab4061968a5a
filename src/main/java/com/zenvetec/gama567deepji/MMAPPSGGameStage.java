package com.zenvetec.gama567deepji;

/**
 * Stand-in for the app's second game-stage screen, which GReferal opens when its para is not "1".
 * It shows the market the same way as ZENVETECGameStage.
 */
public class MMAPPSGGameStage extends ZENVETECGameStage {
}
