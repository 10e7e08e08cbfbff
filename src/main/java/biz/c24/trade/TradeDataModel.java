package biz.c24.trade;

import biz.c24.io.api.data.ComplexDataType;
import biz.c24.io.api.data.DataModel;
import biz.c24.io.api.data.FormEnum;
import biz.c24.io.api.data.IDGeneratorMethodEnum;

/**
 * biz.c24.trade data model
 */
public class TradeDataModel extends DataModel {

	   /**
	    * Runs once, from getInstance. The constructor is called with false so that setup runs
	    * after construction and before initialized is set.
	    */
	   private void init(){
		  this.setName("Trade");
		  this.setTargetNamespace("http://www.c24.biz/Trade");
		  this.setElementFormDefault(FormEnum.QUALIFIED);
		  this.setAttributeFormDefault(FormEnum.UNQUALIFIED);
		  this.setIdGeneratorMethodDefault(IDGeneratorMethodEnum.NATIVE);
		  }

	   /** Use this to get the Data Model as it's a singleton */
	   public static TradeDataModel getInstance(){
	      if (!initialized) {
	         // Uses the same lock as the data type singletons, which call this from inside their
	         // own init.
	         synchronized(ComplexDataType.class) {
	            if (instance == null) {
	               instance = new TradeDataModel(false);
	               instance.init();
	               initialized = true;
	            }
	         }
	      }
	      return instance;
	   }

	   /** Forces usage of the canonicalised version.
	   * @param init whether to initialise an instance or not. */
	   protected TradeDataModel(final boolean init) {
	      if (init) init();
	   }

	   private static volatile TradeDataModel instance;
	   private static volatile boolean initialized;
}
