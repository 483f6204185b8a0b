/*
 * Wraps one Declaration as an option term whose instances are built through a shared factory. make
 * writes the argument and its hash into the single static prototype and passes it to
 * factory.build; duplicate copies the field and stored hash into a fresh object. The prototype is
 * therefore only a probe that every make call overwrites. Setters and visitor child replacement
 * never mutate a term: each builds a new one through make. Hashing, both orderings, printing and
 * ATerm conversion all recurse into the Declaration child.
 */
package tom.engine.adt.tomoption.types.option;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomoption.TomOptionAbstractType;
import tom.engine.adt.tomoption.types.Option;
import tom.library.sl.Visitable;

public final class DeclarationToOption extends Option implements Visitable {
  private DeclarationToOption() {}
  /**
   * Set once, either by initHashCode or copied by init, and never recomputed afterwards.
   */
  private int hashCode;
  /**
   * Overwritten by each make call, so its field holds whatever argument was passed last.
   */
  private static DeclarationToOption proto = new DeclarationToOption();
  private Declaration _AstDeclaration;

  public static DeclarationToOption make(Declaration _AstDeclaration) {
    // initHashCode sets both the child and the cached hash before the prototype reaches
    // factory.build. As a result, hashCode() and equivalent() already describe the new argument
    // when the factory sees it.
    proto.initHashCode(_AstDeclaration);
    return (DeclarationToOption) factory.build(proto);
  }

  /**
   * Used only by duplicate. It copies the stored hash rather than running hashFunction again.
   */
  private void init(Declaration _AstDeclaration, int hashCode) {
    this._AstDeclaration = _AstDeclaration;
    this.hashCode = hashCode;
  }

  private void initHashCode(Declaration _AstDeclaration) {
    this._AstDeclaration = _AstDeclaration;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "DeclarationToOption";
  }

  private int getArity() {
    return 1;
  }

  public SharedObject duplicate() {
    DeclarationToOption clone = new DeclarationToOption();
    clone.init(_AstDeclaration, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("DeclarationToOption(");
    _AstDeclaration.toStringBuilder(buffer);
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
    // Reached only when the names match. The cast assumes the other term is of this class; a tie
    // on the child falls through to the exception.
    DeclarationToOption tco = (DeclarationToOption) ao;
    int _AstDeclarationCmp = _AstDeclaration.compareToLPO(tco._AstDeclaration);
    if(_AstDeclarationCmp != 0) {
      return _AstDeclarationCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomOptionAbstractType ao = (TomOptionAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The hash decides first. For example, hashes 7 and 12 give -1 before any Declaration
    // comparison happens.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    DeclarationToOption tco = (DeclarationToOption) ao;
    int _AstDeclarationCmp = _AstDeclaration.compareTo(tco._AstDeclaration);
    if(_AstDeclarationCmp != 0) {
      return _AstDeclarationCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  /**
   * Compares the child by reference. This relies on Declarations being shared terms, so that equal
   * ones are the same object.
   */
  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof DeclarationToOption) {
      DeclarationToOption peer = (DeclarationToOption) obj;
      return _AstDeclaration == peer._AstDeclaration;
    }
    return false;
  }

  public boolean isDeclarationToOption() {
    return true;
  }

  public Declaration getAstDeclaration() {
    return _AstDeclaration;
  }

  /**
   * Builds and returns a new term; this one is left unchanged.
   */
  public Option setAstDeclaration(Declaration set_arg) {
    return make(set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_AstDeclaration.toATerm()});
  }

  /**
   * Only the head name is tested before argument 0 is decoded recursively through
   * Declaration.fromTerm. A non-application or a different name gives null.
   */
  public static Option fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        return make(Declaration.fromTerm(appl.getArgument(0)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 1;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstDeclaration;
      default: throw new IndexOutOfBoundsException();
    }
  }

  /**
   * Index 0 rebuilds through make with v cast to Declaration, so a visitable of another type
   * raises ClassCastException. Any other index throws IndexOutOfBoundsException.
   */
  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((Declaration) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 1) {
      return make((Declaration) childs[0]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_AstDeclaration};
  }

  /**
   * a is offset by the child's hash before the mixing rounds, so the result depends on the
   * Declaration. A null child makes this line throw NullPointerException when called from make.
   */
  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x2f26c200;
    c = getArity();
    a += _AstDeclaration.hashCode();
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
