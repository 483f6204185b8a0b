/*
 * Defines the common API of the ZExpr sort, whose constructor classes include zand and the others
 * imported here. Every isX test defaults to false and every field getter and setter defaults to
 * throwing UnsupportedOperationException, so a constructor class overrides only the members for
 * its own fields, as zand does for Lte and Rte. fromTerm dispatches an ATerm across the
 * constructor classes, and fromString and fromStream parse text or a stream into an ATerm and pass
 * it to fromTerm.
 */
package tom.engine.adt.zenon.types;

import aterm.ATerm;

import java.io.IOException;
import java.io.InputStream;

import tom.engine.adt.zenon.ZenonAbstractType;
import tom.engine.adt.zenon.types.zexpr.zand;
import tom.engine.adt.zenon.types.zexpr.zeq;
import tom.engine.adt.zenon.types.zexpr.zequiv;
import tom.engine.adt.zenon.types.zexpr.zexists;
import tom.engine.adt.zenon.types.zexpr.zfalse;
import tom.engine.adt.zenon.types.zexpr.zforall;
import tom.engine.adt.zenon.types.zexpr.zisfsym;
import tom.engine.adt.zenon.types.zexpr.znot;
import tom.engine.adt.zenon.types.zexpr.zor;
import tom.engine.adt.zenon.types.zexpr.ztrue;

public abstract class ZExpr extends ZenonAbstractType {

  /**
   * Test with the isX methods before calling a getter, since a getter for a field the constructor
   * lacks throws.
   */
  public boolean isztrue() {
    return false;
  }

  public boolean iszfalse() {
    return false;
  }

  public boolean iszisfsym() {
    return false;
  }

  public boolean iszeq() {
    return false;
  }

  public boolean iszforall() {
    return false;
  }

  public boolean iszexists() {
    return false;
  }

  public boolean iszand() {
    return false;
  }

  public boolean iszor() {
    return false;
  }

  public boolean iszequiv() {
    return false;
  }

  public boolean isznot() {
    return false;
  }

  /**
   * Stays a throwing default for any constructor that does not override it; zand, for one, keeps
   * this default.
   */
  public ZTerm getT() {
    throw new UnsupportedOperationException("This ZExpr has no T");
  }

  public ZExpr setT(ZTerm _arg) {
    throw new UnsupportedOperationException("This ZExpr has no T");
  }

  public ZSymbol getSymbol() {
    throw new UnsupportedOperationException("This ZExpr has no Symbol");
  }

  public ZExpr setSymbol(ZSymbol _arg) {
    throw new UnsupportedOperationException("This ZExpr has no Symbol");
  }

  public ZTerm getLt() {
    throw new UnsupportedOperationException("This ZExpr has no Lt");
  }

  public ZExpr setLt(ZTerm _arg) {
    throw new UnsupportedOperationException("This ZExpr has no Lt");
  }

  public ZTerm getRt() {
    throw new UnsupportedOperationException("This ZExpr has no Rt");
  }

  public ZExpr setRt(ZTerm _arg) {
    throw new UnsupportedOperationException("This ZExpr has no Rt");
  }

  public ZTerm getVar() {
    throw new UnsupportedOperationException("This ZExpr has no Var");
  }

  public ZExpr setVar(ZTerm _arg) {
    throw new UnsupportedOperationException("This ZExpr has no Var");
  }

  public ZType getAztype() {
    throw new UnsupportedOperationException("This ZExpr has no Aztype");
  }

  public ZExpr setAztype(ZType _arg) {
    throw new UnsupportedOperationException("This ZExpr has no Aztype");
  }

  public ZExpr getExpr() {
    throw new UnsupportedOperationException("This ZExpr has no Expr");
  }

  public ZExpr setExpr(ZExpr _arg) {
    throw new UnsupportedOperationException("This ZExpr has no Expr");
  }

  public ZExpr getLte() {
    throw new UnsupportedOperationException("This ZExpr has no Lte");
  }

  public ZExpr setLte(ZExpr _arg) {
    throw new UnsupportedOperationException("This ZExpr has no Lte");
  }

  public ZExpr getRte() {
    throw new UnsupportedOperationException("This ZExpr has no Rte");
  }

  public ZExpr setRte(ZExpr _arg) {
    throw new UnsupportedOperationException("This ZExpr has no Rte");
  }

  public ZExpr getNex() {
    throw new UnsupportedOperationException("This ZExpr has no Nex");
  }

  public ZExpr setNex(ZExpr _arg) {
    throw new UnsupportedOperationException("This ZExpr has no Nex");
  }

  /**
   * Tries each constructor's fromTerm in the listed order and returns the first non-null result,
   * so the order matters only if two constructors accept the same term. A zand term is reached at
   * the seventh check. If nothing matches it throws IllegalArgumentException naming the term, and
   * zand.fromTerm relies on this same method to decode its operands.
   */
  public static ZExpr fromTerm(ATerm trm) {
    ZExpr tmp;
    if((tmp = ztrue.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = zfalse.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = zisfsym.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = zeq.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = zforall.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = zexists.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = zand.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = zor.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = zequiv.fromTerm(trm)) != null) {
      return tmp;
    }
    if((tmp = znot.fromTerm(trm)) != null) {
      return tmp;
    }
    throw new IllegalArgumentException("This is not a ZExpr " + trm);
  }

  /**
   * Parses the text into an ATerm, then decodes it with fromTerm, so a text whose head matches no
   * constructor throws IllegalArgumentException.
   */
  public static ZExpr fromString(String s) {
    return fromTerm(atermFactory.parse(s));
  }

  public static ZExpr fromStream(InputStream stream) throws IOException {
    return fromTerm(atermFactory.readFromFile(stream));
  }

  /**
   * ZExpr is not a list sort, so both methods throw IllegalArgumentException naming the runtime
   * class.
   */
  public int length() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }

  public ZExpr reverse() {
    throw new IllegalArgumentException("This " + getClass().getName() + " is not a list");
  }
}
