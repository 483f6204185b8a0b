/*
 * An immutable, hash-consed Declaration variant that pairs a TomName with a nested Declaration, so
 * a Declaration tree can hold this node at any depth. make loads the shared proto with both
 * children and their hash, and the factory returns an equal stored node or keeps a duplicate of
 * proto. Every setter and child-replacing method goes back through make and never changes an
 * existing node. The node converts to an ATerm application and back, and visitor code reaches its
 * two children by index.
 */
package tom.engine.adt.tomdeclaration.types.declaration;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.engine.adt.tomdeclaration.TomDeclarationAbstractType;
import tom.engine.adt.tomdeclaration.types.Declaration;
import tom.engine.adt.tomname.types.TomName;
import tom.library.sl.Visitable;

public final class IntrospectorClass extends Declaration implements Visitable {
  private IntrospectorClass() {}
  private int hashCode;
  private static IntrospectorClass proto = new IntrospectorClass();
  private TomName _AstName;
  private Declaration _Declaration;

  public static IntrospectorClass make(TomName _AstName, Declaration _Declaration) {
    // The fields and hash must be set on proto before build, because the factory matches on them.
    proto.initHashCode(_AstName, _Declaration);
    return (IntrospectorClass) factory.build(proto);
  }

  private void init(TomName _AstName, Declaration _Declaration, int hashCode) {
    this._AstName = _AstName;
    this._Declaration = _Declaration;
    this.hashCode = hashCode;
  }

  private void initHashCode(TomName _AstName, Declaration _Declaration) {
    this._AstName = _AstName;
    this._Declaration = _Declaration;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "IntrospectorClass";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    IntrospectorClass clone = new IntrospectorClass();
    // The clone takes the cached hash as it is; the factory keeps this clone, while proto is
    // reused by the next make.
    clone.init(_AstName, _Declaration, hashCode);
    return clone;
  }

  public void toStringBuilder(StringBuilder buffer) {
    buffer.append("IntrospectorClass(");
    _AstName.toStringBuilder(buffer);
    buffer.append(",");
    _Declaration.toStringBuilder(buffer);
    buffer.append(")");
  }

  public int compareToLPO(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Orders by symbol name, then _AstName, then the nested Declaration, each by compareToLPO,
    // without looking at hashes.
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    IntrospectorClass tco = (IntrospectorClass) ao;
    int _AstNameCmp = _AstName.compareToLPO(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _DeclarationCmp = _Declaration.compareToLPO(tco._Declaration);
    if(_DeclarationCmp != 0) {
      return _DeclarationCmp;
    }
    // Only a distinct instance with the same name and equal children gets this far.
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    TomDeclarationAbstractType ao = (TomDeclarationAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // The hash is compared first, so two nodes with different hashes never reach the child
    // comparisons.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    IntrospectorClass tco = (IntrospectorClass) ao;
    int _AstNameCmp = _AstName.compareTo(tco._AstName);
    if(_AstNameCmp != 0) {
      return _AstNameCmp;
    }
    int _DeclarationCmp = _Declaration.compareTo(tco._Declaration);
    if(_DeclarationCmp != 0) {
      return _DeclarationCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof IntrospectorClass) {
      IntrospectorClass peer = (IntrospectorClass) obj;
      // Both children are compared by reference, not by content.
      return _AstName == peer._AstName && _Declaration == peer._Declaration;
    }
    return false;
  }

  public boolean isIntrospectorClass() {
    return true;
  }

  public TomName getAstName() {
    return _AstName;
  }

  public Declaration setAstName(TomName set_arg) {
    return make(set_arg, _Declaration);
  }

  public Declaration getDeclaration() {
    return _Declaration;
  }

  public Declaration setDeclaration(Declaration set_arg) {
    // Wraps a different Declaration under the same name in a new node; the current node is not
    // modified.
    return make(_AstName, set_arg);
  }

  public ATerm toATerm() {
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_AstName.toATerm(), _Declaration.toATerm()});
  }

  public static Declaration fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      // The second argument goes through Declaration.fromTerm, so a nested declaration is rebuilt
      // recursively; a term with a different name yields null.
      if(proto.symbolName().equals(appl.getName())) {
        return make(TomName.fromTerm(appl.getArgument(0)),
            Declaration.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _AstName;
      case 1: return _Declaration;
      // Only indexes 0 and 1 exist; any other index throws.
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      case 0: return make((TomName) v, _Declaration);
      case 1: return make(_AstName, (Declaration) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      // Exactly two children are required, the name first and then the Declaration.
      return make((TomName) childs[0], (Declaration) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_AstName, _Declaration};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x16389f00;
    // c is seeded with the arity, 2, and only two child hashes are packed into a; for example, an
    // _AstName hash of 3 adds 3 << 8 = 768.
    c = getArity();
    a += (_AstName.hashCode() << 8);
    a += _Declaration.hashCode();
    // The same nine mixing rounds used by the other node classes fold a, b and c together, and c
    // is returned.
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
