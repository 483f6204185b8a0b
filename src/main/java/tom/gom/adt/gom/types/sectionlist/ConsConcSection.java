/*
 * Represents a nonempty section list cell, an immutable pair of a head Section and a tail
 * SectionList with a hash cached at construction. Creation always goes through make, which loads
 * the arguments and their hash into a static prototype and returns the object factory.build
 * produces. Setters and child updates build new cells instead of modifying this one. The cell
 * converts to and from an ATerm named after its symbol, gives visitors its two children by index,
 * and orders itself by hash or symbol name, then head, then tail.
 */
package tom.gom.adt.gom.types.sectionlist;

import aterm.ATerm;
import aterm.ATermAppl;

import shared.SharedObject;

import tom.gom.adt.gom.GomAbstractType;
import tom.gom.adt.gom.types.Section;
import tom.gom.adt.gom.types.SectionList;
import tom.library.sl.Visitable;

public final class ConsConcSection extends ConcSection implements Visitable {
  private ConsConcSection() {}
  /**
   * Derived once from both children by hashFunction and never updated afterwards.
   */
  private int hashCode;
  /**
   * Scratch instance whose fields every make call overwrites; fromTerm reads only its symbol name.
   */
  private static ConsConcSection proto = new ConsConcSection();
  private Section _HeadConcSection;
  private SectionList _TailConcSection;

  public static ConsConcSection make(Section _HeadConcSection, SectionList _TailConcSection) {
    proto.initHashCode(_HeadConcSection, _TailConcSection);
    return (ConsConcSection) factory.build(proto);
  }

  private void init(Section _HeadConcSection, SectionList _TailConcSection, int hashCode) {
    this._HeadConcSection = _HeadConcSection;
    this._TailConcSection = _TailConcSection;
    this.hashCode = hashCode;
  }

  private void initHashCode(Section _HeadConcSection, SectionList _TailConcSection) {
    this._HeadConcSection = _HeadConcSection;
    this._TailConcSection = _TailConcSection;
    this.hashCode = hashFunction();
  }

  public String symbolName() {
    return "ConsConcSection";
  }

  private int getArity() {
    return 2;
  }

  public SharedObject duplicate() {
    ConsConcSection clone = new ConsConcSection();
    // The copy shares both child references and keeps the cached hash.
    clone.init(_HeadConcSection, _TailConcSection, hashCode);
    return clone;
  }

  /**
   * Orders by symbol name, then head, then tail; the exception at the end means only the identical
   * object compares as 0.
   */
  public int compareToLPO(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsConcSection tco = (ConsConcSection) ao;
    int _HeadConcSectionCmp = _HeadConcSection.compareToLPO(tco._HeadConcSection);
    if(_HeadConcSectionCmp != 0) {
      return _HeadConcSectionCmp;
    }
    int _TailConcSectionCmp = _TailConcSection.compareToLPO(tco._TailConcSection);
    if(_TailConcSectionCmp != 0) {
      return _TailConcSectionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public int compareTo(Object o) {
    GomAbstractType ao = (GomAbstractType) o;
    if(ao == this) {
      return 0;
    }
    // Distinct cached hashes order two terms without visiting any child.
    if(hashCode != ao.hashCode()) {
      return hashCode < ao.hashCode() ? -1 : 1;
    }
    int symbCmp = symbolName().compareTo(ao.symbolName());
    if(symbCmp != 0) {
      return symbCmp;
    }
    ConsConcSection tco = (ConsConcSection) ao;
    int _HeadConcSectionCmp = _HeadConcSection.compareTo(tco._HeadConcSection);
    if(_HeadConcSectionCmp != 0) {
      return _HeadConcSectionCmp;
    }
    int _TailConcSectionCmp = _TailConcSection.compareTo(tco._TailConcSection);
    if(_TailConcSectionCmp != 0) {
      return _TailConcSectionCmp;
    }
    throw new RuntimeException("Unable to compare");
  }

  public final int hashCode() {
    return hashCode;
  }

  public final boolean equivalent(SharedObject obj) {
    if(obj instanceof ConsConcSection) {
      ConsConcSection peer = (ConsConcSection) obj;
      // Both children must be the same objects by reference for two cells to be equivalent.
      return _HeadConcSection == peer._HeadConcSection && _TailConcSection == peer._TailConcSection;
    }
    return false;
  }

  public boolean isConsConcSection() {
    return true;
  }

  public Section getHeadConcSection() {
    return _HeadConcSection;
  }

  public SectionList setHeadConcSection(Section set_arg) {
    return make(set_arg, _TailConcSection);
  }

  public SectionList getTailConcSection() {
    return _TailConcSection;
  }

  public SectionList setTailConcSection(SectionList set_arg) {
    return make(_HeadConcSection, set_arg);
  }

  public ATerm toATerm() {
    // Builds an application named ConsConcSection with arity 2 whose arguments are the head's and
    // tail's ATerms.
    return atermFactory.makeAppl(atermFactory.makeAFun(symbolName(), getArity(), false),
        new ATerm[] {_HeadConcSection.toATerm(), _TailConcSection.toATerm()});
  }

  public static SectionList fromTerm(ATerm trm) {
    if(trm instanceof ATermAppl) {
      ATermAppl appl = (ATermAppl) trm;
      if(proto.symbolName().equals(appl.getName())) {
        // The arity is not checked; argument 0 goes to Section.fromTerm and argument 1 to
        // SectionList.fromTerm.
        return make(Section.fromTerm(appl.getArgument(0)),
            SectionList.fromTerm(appl.getArgument(1)));
      }
    }
    return null;
  }

  public int getChildCount() {
    return 2;
  }

  public Visitable getChildAt(int index) {
    switch(index) {
      case 0: return _HeadConcSection;
      case 1: return _TailConcSection;
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildAt(int index, Visitable v) {
    switch(index) {
      // A child of the wrong type fails with ClassCastException at the cast.
      case 0: return make((Section) v, _TailConcSection);
      case 1: return make(_HeadConcSection, (SectionList) v);
      default: throw new IndexOutOfBoundsException();
    }
  }

  public Visitable setChildren(Visitable[] childs) {
    if(childs.length == 2) {
      return make((Section) childs[0], (SectionList) childs[1]);
    }
    throw new IndexOutOfBoundsException();
  }

  public Visitable[] getChildren() {
    return new Visitable[] {_HeadConcSection, _TailConcSection};
  }

  protected int hashFunction() {
    int a, b, c;
    a = 0x9e3779b9;
    b = 0x37b21c00;
    c = getArity();
    // The head hash is shifted 8 bits so that head 1 with tail 0 adds 256 to a, while head 0 with
    // tail 1 adds only 1.
    a += (_HeadConcSection.hashCode() << 8);
    a += _TailConcSection.hashCode();
    // Nine subtract and xor-shift rounds mix a, b and c together; the final c is the hash.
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
