/*
 * Shared Option node that wraps a single TomName. make fills the static proto with the name and
 * its hash, then lets factory.build yield the node. duplicate gives build a fresh copy, and
 * equivalent lets it match a node that already exists. setAstName, setChildAt and setChildren
 * return new nodes and leave this one unchanged. toATerm and fromTerm map the node to and from a
 * one-argument application named TomNameToOption, and the child methods expose the name to the sl
 * visitor library.
 */
package tom.engine.adt.tomoption.types.option;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomname.types.TomName;
import tom.engine.adt.tomoption.TomOptionAbstractType;
import tom.engine.adt.tomoption.types.Option;
import tom.library.sl.Visitable;

public final class TomNameToOption extends Option implements Visitable {
  private TomNameToOption() {}
  private int hashCode;
  /**
   * Scratch key mutated by every make call and never returned directly by make.
   */
  private static TomNameToOption proto = new TomNameToOption();
  private TomName _AstName;

  /**
   * The hash must be set before build because hashCode returns the stored field.
   */
  public static TomNameToOption make(TomName _AstName) {
    proto.initHashCode(_AstName);
    return (TomNameToOption) factory.build(proto);
  }

  private void init(TomName _AstName, int hashCode) {
    this._AstName = _AstName;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomName _AstName) {
    this._AstName = _AstName;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "TomNameToOption";
  }

  private int getArity() {
    return 1;
  }

  /**
   * A fresh copy is needed because proto's fields change on the next make.
   */
  public SharedObject duplicate() {
    TomNameToOption clone = new TomNameToOption();
    clone.init(_AstName, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("TomNameToOption(");
    _AstName.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomOptionAbstractType ao = (TomOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    TomNameToOption tco = (TomNameToOption) ao;
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Hash codes decide first: hashes -1 and 4 give -1. Symbol name and AstName are consulted only
   * on a hash tie, and an exact tie on a distinct object throws RuntimeException.
   */
  public int compareTo(Object o) {
    TomOptionAbstractType ao = (TomOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    TomNameToOption tco = (TomNameToOption) ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof TomNameToOption) {
      TomNameToOption peer = (TomNameToOption) obj;
      // Uses == on AstName, so it relies on TomName nodes being shared, meaning equal names are
      // one object.
      return _AstName == peer._AstName;
    }
    return false;
  }

  public boolean isTomNameToOption() {
    return true;
  }

  public TomName getAstName() {
    return _AstName;
  }

  public Option setAstName(TomName set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_AstName.toATerm()});
  }

  /**
   * Returns null for any term that is not an application named TomNameToOption. Argument 0 is
   * parsed by TomName.fromTerm.
   */
  public static Option fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomName.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstName;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomName) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((TomName) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_AstName};
  }

  /**
   * Adds AstName's hash to a, seeds b with this constructor's own constant and c with the arity 1,
   * then scrambles the three by subtracts, xors and shifts. Overflow wraps silently.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x5b442b00;
    c = getArity();
    a += _AstName.hashCode();
    a -= b; a -= c; a ^= (c >> 13);
    b -= c; b -= a; b ^= (a << 8);
    c -= a; c -= b; c ^= (b >> 13);
    a -= b; a -= c; a ^= (c >> 12);
    b -= c; b -= a; b ^= (a << 16);
    c -= a; c -= b; c ^= (b >> 5);
    a -= b; a -= c; a ^= (c >> 3);
    b -= c; b -= a; b ^= (a << 10);
    c -= a; c -= b; c ^= (b >> 15);
    return c;
  }
}
