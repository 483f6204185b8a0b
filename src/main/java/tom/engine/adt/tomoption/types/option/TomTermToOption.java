/*
 * Shared Option node that wraps a single TomTerm. make sets the term and its hash on the static
 * proto and passes proto to factory.build. duplicate and equivalent let build copy a new node or
 * match one already made. setAstTerm, setChildAt and setChildren build fresh nodes through make.
 * toATerm and fromTerm convert to and from a one-argument application named TomTermToOption, and
 * the child methods expose the term to the sl visitor library.
 */
package tom.engine.adt.tomoption.types.option;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomoption.TomOptionAbstractType;
import tom.engine.adt.tomoption.types.Option;
import tom.engine.adt.tomterm.types.TomTerm;
import tom.library.sl.Visitable;

public final class TomTermToOption extends Option implements Visitable {
  private TomTermToOption() {}
  private int hashCode;
  /**
   * Scratch key whose field and hash each make call overwrites.
   */
  private static TomTermToOption proto = new TomTermToOption();
  private TomTerm _AstTerm;

  /**
   * Stores the hash before build, since hashCode never recomputes it.
   */
  public static TomTermToOption make(TomTerm _AstTerm) {
    proto.initHashCode(_AstTerm);
    return (TomTermToOption) factory.build(proto);
  }

  private void init(TomTerm _AstTerm, int hashCode) {
    this._AstTerm = _AstTerm;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomTerm _AstTerm) {
    this._AstTerm = _AstTerm;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "TomTermToOption";
  }

  private int getArity() {
    return 1;
  }

  /**
   * Copies into a new object, keeping kept nodes independent of proto's changing fields.
   */
  public SharedObject duplicate() {
    TomTermToOption clone = new TomTermToOption();
    clone.init(_AstTerm, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("TomTermToOption(");
    _AstTerm.toStringBuilder(buffer);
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
    TomTermToOption tco = (TomTermToOption) ao;
    int _AstTermCmp = _AstTerm.compareToLPO(tco._AstTerm);
    if(_AstTermCmp != 0) {
      return _AstTermCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  /**
   * Hash order comes first: hashes 10 and 3 give 1. Symbol and AstTerm are compared only on a hash
   * tie, and a full tie between distinct objects throws RuntimeException.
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
    TomTermToOption tco = (TomTermToOption) ao;
    int _AstTermCmp = _AstTerm.compareTo(tco._AstTerm);
    if(_AstTermCmp != 0) {
      return _AstTermCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof TomTermToOption) {
      TomTermToOption peer = (TomTermToOption) obj;
      // Reference equality on AstTerm; this depends on equal TomTerm values being the same shared
      // object.
      return _AstTerm == peer._AstTerm;
    }
    return false;
  }

  public boolean isTomTermToOption() {
    return true;
  }

  public TomTerm getAstTerm() {
    return _AstTerm;
  }

  public Option setAstTerm(TomTerm set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_AstTerm.toATerm()});
  }

  /**
   * Gives null unless trm is an application named TomTermToOption. Argument 0 is parsed by
   * TomTerm.fromTerm.
   */
  public static Option fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomTerm.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstTerm;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomTerm) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((TomTerm) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_AstTerm};
  }

  /**
   * Adds AstTerm's hash to a, seeds b with this constructor's own constant and c with arity 1,
   * then scrambles them over nine rounds with wrapping int arithmetic.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x60cf2500;
    c = getArity();
    a += _AstTerm.hashCode();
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
